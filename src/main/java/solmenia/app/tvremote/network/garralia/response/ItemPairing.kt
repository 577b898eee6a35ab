package solmenia.app.tvremote.network.garralia.response

import com.google.gson.annotations.SerializedName

/** The ITEM of a pairing answer: the challenge of pairing/start, or the AUTH_TOKEN of pairing/pair. */
class ItemPairing(
    @SerializedName("CHALLENGE_TYPE") val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN") val pairingToken: Int,
    @SerializedName("AUTH_TOKEN") val authToken: String?
)
