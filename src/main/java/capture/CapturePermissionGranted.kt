package capture

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import k5.PlayCommand
import solmenia.app.tvremote.services.AppService

/**
 * The MediaProjection consent was given (ListenerDispatcher kind 19, RESULT_OK). [data] is the
 * result Intent that MediaProjectionManager.getMediaProjection needs; it is handed to AppService
 * in "EXTRA_PROJECTION_DATA" together with PlayCommand, which starts the stream.
 */
class CapturePermissionGranted(val data: Intent) {
    fun handle(activity: Activity) {
        val intent = Intent(activity, AppService::class.java)
            .putExtra("EXTRA_PARCELABLE", PlayCommand)
            .putExtra("EXTRA_PROJECTION_DATA", data)
        ContextCompat.startForegroundService(activity, intent)
    }
}
