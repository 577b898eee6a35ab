/*
 * Token payload; token is nullable, so readers must handle null.
 */
package solmenia.app.tvremote.helpers.remotesdk.samsung.response

data class SsTokenData(
    val token: String?,
)
