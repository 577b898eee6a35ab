/*
 * Handles the two outcomes of the Google token flow for GoogleSignInViewModel, chosen by kind.
 * Kind 0 stores a received GGToken's access token and expiry in PrefsStore, resets the page token
 * and reloads the media list. Any other kind clears the stored credentials and sets the signed-in,
 * loading and authorized states to false.
 */
package app.tvremote.media

import android.os.SystemClock
import solmenia.app.tvremote.models.GGToken
import app.ads.PrefsStore

class GoogleTokenCallback(
    private val kind: Int,
    private val owner: GoogleSignInViewModel
) : (Any?) -> Unit {
    override fun invoke(token: Any?) {
        when (kind) {
            0 -> {
                val t = token as GGToken
                PrefsStore.instance!!.putPref(t.access_token, "google_access_token")
                // The expiry is stored as an elapsedRealtime deadline in milliseconds. For
                // expires_in 3600 at an uptime of 10000 ms, it is 3610000, so it must be compared
                // against elapsedRealtime and not against wall-clock time.
                PrefsStore.instance!!.putPref(
                    SystemClock.elapsedRealtime() + t.expires_in * 1000L,
                    "google_token_expired"
                )
                owner.pageToken = null
                owner.loadMediaList(false)
            }
            else -> {
                // Sign-out: clear the stored Google credentials and reset the state
                PrefsStore.instance?.putPref("", "google_server_auth_code")
                PrefsStore.instance?.putPref("", "google_access_token")
                PrefsStore.instance?.putPref(0L, "google_token_expired")
                owner.getSignedIn().setValue(false)
                owner.getLoading().setValue(false)
                owner.getAuthorized().setValue(false)
            }
        }
    }
}
