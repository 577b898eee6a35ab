/*
 * Response wrapper whose data field holds the token payload.
 */
package solmenia.app.tvremote.helpers.remotesdk.samsung.response

data class SsConnectData(
    val data: SsTokenData,
)
