package solmenia.app.tvremote.models

import com.google.gson.annotations.SerializedName

/** A Bravia getApplicationList answer: {"result": [[app, ...]], "id": n}. */
class SonyAppsData(
    @SerializedName("result")
    val apps: List<List<SonyApp>>
)
