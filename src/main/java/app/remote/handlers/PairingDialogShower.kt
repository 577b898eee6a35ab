package app.remote.handlers

import com.connectsdk.service.DeviceService
import solmenia.app.tvremote.ui.activities.MainActivity

/**
 * Shows the pairing dialog that matches the requested pairing type.
 */
class PairingDialogShower(val activity: MainActivity) : (DeviceService.PairingType) -> Unit {

    override fun invoke(pairingType: DeviceService.PairingType) {
        // Matches on ordinal, so reordering PairingType changes which dialog opens. Other types
        // show nothing.
        when (pairingType.ordinal) {
            1 -> activity.pairingDialog!!.show()
            2, 3 -> activity.pairingCodeDialog!!.show()
            else -> {}
        }
    }
}
