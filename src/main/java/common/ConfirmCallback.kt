package common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tvremote.media.GoogleSignInViewModel
import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment

/** "Sign out" confirmed in UiHelpers.showMessageDialog: kind 2 Google Drive, kind 3 Google Photos. */
class ConfirmCallback(private val fragment: Fragment, private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 3) {
            // Same store and key as GooglePhotosFragment's own view model, so this is that instance.
            ViewModelProvider(fragment)[GoogleSignInViewModel::class.java].signOut(context)
        } else {
            (fragment as GoogleDriveFragment).viewModel.signOut(context)
        }
    }
}
