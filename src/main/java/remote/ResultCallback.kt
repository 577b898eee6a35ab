package remote

import androidx.activity.result.ActivityResultCallback
import com.journeyapps.barcodescanner.ScanIntentResult
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment

/** Kind 25: the QR code scanned on the mirror screen (web mode) goes to the relay; a cancelled scan does nothing. */
class ResultCallback(val fragment: ScreenMirrorFragment, val kind: Int) : ActivityResultCallback<ScanIntentResult> {
    override fun onActivityResult(result: ScanIntentResult) {
        val code = result.contents ?: return
        if (kind == 25) fragment.sendRedirect(code)
    }
}
