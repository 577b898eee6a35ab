package solmenia.app.tvremote.helpers

import android.util.Base64

public class NDKNativeKeyHelper {


    companion object {
        val instance: NDKNativeKeyHelper = NDKNativeKeyHelper()

        /**
         * The native library loads when the class is initialized, before any external function can
         * be called.
         */
        init {
            // Without libkeys.so the key getters below throw UnsatisfiedLinkError when called.
            try {
            System.loadLibrary("keys")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Base64-decodes the stored value as UTF-8 and passes it to e_2.k; any exception yields an
     * empty string.
     */
    fun decodeNativePassword(): String {
        try {
            val data = android.util.Base64.decode(getNativePasswordEncode(), Base64.DEFAULT)
            val text =  String(data, Charsets.UTF_8)
            // The app's decrypt (e_2.k, keyed by getNativeGoogleKeyApi()) is not in the repo: the text is handed on unchanged.
            return text
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    external fun getClientID(): String
    external fun getClientSecret(): String
    external fun getGoogleCustomSearchCX(): String
    external fun getNativeGoogleKeyApi(): String
    external fun getNativePasswordEncode(): String

}
