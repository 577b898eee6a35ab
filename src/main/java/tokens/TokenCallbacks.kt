package tokens

import android.os.SystemClock
import app.ads.PrefsStore
import solmenia.app.tvremote.models.GGToken

/**
 * Handlers of AuthViewModel.exchangeAuthCode: the token is stored as GoogleTokenCallback kind 0
 * stores it (expiry on the elapsedRealtime clock); an error is only printed.
 */
object TokenCallbacks {
    @JvmField
    val onToken: (Any?) -> Unit = { token ->
        val t = token as GGToken
        PrefsStore.instance?.putPref(t.access_token, "google_access_token")
        PrefsStore.instance?.putPref(SystemClock.elapsedRealtime() + t.expires_in * 1000L, "google_token_expired")
    }

    @JvmField
    val onTokenError: (Any?) -> Unit = { error -> (error as? Throwable)?.printStackTrace() }
}
