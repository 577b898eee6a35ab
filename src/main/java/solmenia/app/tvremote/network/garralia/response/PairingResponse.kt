package solmenia.app.tvremote.network.garralia.response

import com.google.gson.annotations.SerializedName

/** A SmartCast pairing answer: {"STATUS": {"RESULT": "SUCCESS" | "BLOCKED" | ...}, "ITEM": {...}}. */
class PairingResponse(
    @SerializedName("STATUS") val status: ResponseStatus,
    @SerializedName("ITEM") val item: ItemPairing?
)

/** The STATUS object of every SmartCast answer. */
class ResponseStatus(@SerializedName("RESULT") val result: String)
