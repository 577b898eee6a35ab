package adapters

import app.cast.CastSession
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl

/**
 * The input chosen in InputSelectHandler's dialog (kind 7): the connected TV is switched to
 * inputs[index] through Connect SDK's ExternalInputControl.
 */
class ItemCallback(val inputs: List<ExternalInputInfo>, val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val input = inputs.getOrNull(index) ?: return
        CastSession.device?.getCapability(ExternalInputControl::class.java)?.setExternalInput(input, null)
    }
}
