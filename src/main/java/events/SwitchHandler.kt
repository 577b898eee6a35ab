package events

import app.tvremote.media.AuthViewModel

/**
 * One-argument callback picked by kind. Kind 15: AuthViewModel's CastSession.disconnectListener,
 * the TV went away, so the session is no longer signed in, connecting or casting.
 */
class SwitchHandler(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            15 -> (owner as AuthViewModel).run {
                signedIn.value = false
                connecting.value = false
                casting.value = false
            }
        }
    }
}
