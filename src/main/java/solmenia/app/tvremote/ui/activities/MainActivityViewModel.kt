package solmenia.app.tvremote.ui.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.ResultState

/**
 * State of the main screen: whether a screen it hosts is loading, and what to do when the upgrade
 * screen it opened closes.
 */
class MainActivityViewModel : ViewModel() {
    @JvmField
    val loading = MutableLiveData<Boolean>()

    /** WAITING while an upgrade screen opened by MainActivity.showUpgrade is open. */
    @JvmField
    var resultState = ResultState.DEFAULT

    /** Runs when that screen closes: 4 opens the text input dialog, 5 starts speech recognition. */
    @JvmField
    var pendingAction = 0

    /** Tears down the TV session; MainActivity sets it to CastSession.disconnect. */
    var onDisconnect: (() -> Unit)? = null

    /** Ends the session with the connected TV (AdbDialogTask 5) and stops any loading state. */
    fun disconnect() {
        onDisconnect?.invoke()
        loading.value = false
    }

    /** The input dialog asked for by pendingAction 4 was submitted: nothing is pending any more. */
    fun handleInputDialog() {
        pendingAction = 0
        resultState = ResultState.DEFAULT
    }
}
