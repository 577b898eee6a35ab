package solmenia.app.tvremote.models

/** Google OAuth token endpoint answer (Gson, snake-case keys); expires_in is in seconds. */
data class GGToken(
    val access_token: String,
    val expires_in: Long
)
