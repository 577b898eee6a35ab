package platform

import app.ads.PrefsStore
import app.cast.CastSession

/**
 * Whether the connected Samsung TV has already allowed this phone (misnamed: it is not about
 * Amazon). The TV hands out a token once the user presses Allow on it; PrefsStore keeps the tokens
 * by the TV's address.
 */
object AmazonLauncher {
    @JvmStatic
    val isAmazon: Boolean
        get() {
            val address = CastSession.device?.ipAddress ?: return false
            return PrefsStore.instance?.getSsConnectedTokens()?.containsKey(address) == true
        }
}
