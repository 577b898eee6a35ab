package common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tvremote.media.GoogleSignInViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** "Sign out" confirmed in UiHelpers.showMessageDialog: kind 2 Google Drive, kind 3 Google Photos. */
class ConfirmCallback(private val fragment: Fragment, private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 3) {
            // Same store and key as GooglePhotosFragment's own view model, so this is that instance.
            ViewModelProvider(fragment)[GoogleSignInViewModel::class.java].signOut(context)
        } else {
            // GoogleDriveViewModel has no sign-out of its own; sign the Google account out directly.
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }
}
