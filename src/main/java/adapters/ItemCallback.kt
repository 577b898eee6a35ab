package adapters

import app.cast.CastSession
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import app.types.Direction
import c5.RemoteKeyDispatcher

/**
 * The input chosen in InputSelectHandler's dialog (kind 7): the connected TV is switched to
 * inputs[index] through Connect SDK's ExternalInputControl; a Roku gets the ECP key its id names (Direction).
 */
class ItemCallback(val inputs: List<ExternalInputInfo>, val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val input = inputs.getOrNull(index) ?: return
        if (CastSession.isAirPlayDevice()) return RemoteKeyDispatcher.send(Direction.valueOf(input.id))
        CastSession.device?.getCapability(ExternalInputControl::class.java)?.setExternalInput(input, null)
    }
}
