package solmenia.app.tvremote.helpers

import android.util.Base64
import com.bumptech.glide.e_2

public class NDKNativeKeyHelper {


    companion object {
        lateinit var instance: NDKNativeKeyHelper

        /**
         * The native library loads when the class is initialized, before any external function can
         * be called.
         */
        init {
            System.loadLibrary("keys")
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
            return e_2.k(text, getNativeGoogleKeyApi())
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
