package solmenia.app.tvremote.network.garralia.response

import com.google.gson.annotations.SerializedName

/** The answer to the input list request; only its status is read (RESULT "SUCCESS" = the AUTH token is valid). */
class ListOfInputsResponse(@SerializedName("STATUS") val status: ResponseStatus)
