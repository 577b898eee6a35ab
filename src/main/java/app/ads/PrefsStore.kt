/*
 * Keeps app settings in one private SharedPreferences file, reading and writing single values and
 * decoding JSON text stored under fixed keys into a list or string maps. getPref picks a typed
 * getter from the requested class and supplies defaults, and every higher-level reader is built on
 * it. The JSON readers catch their own parse failures, so callers get null or an empty map instead
 * of an exception. The companion slot lets one shared instance be reached from Java, but nothing
 * here assigns it.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

class PrefsStore(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("share_prefs", Context.MODE_PRIVATE)

    /**
     * clazz is compared with the Kotlin classes, which for Boolean, Float, Int and Long are the
     * primitive classes, so passing a boxed class object such as java.lang.Integer falls through
     * to null. A missing key returns the default given in that branch.
     */
    fun <T> getPref(clazz: Class<T>, key: String): Any? {
        return when {
            clazz == String::class.java -> sharedPreferences.getString(key, "")
            clazz == Boolean::class.java -> sharedPreferences.getBoolean(key, false)
            clazz == Float::class.java -> sharedPreferences.getFloat(key, 0f)
            clazz == Int::class.java -> sharedPreferences.getInt(key, 0)
            clazz == Long::class.java -> sharedPreferences.getLong(key, 0)
            else -> null
        }
    }

    /**
     * Dispatches on the runtime type of value; any other type writes nothing, yet apply() still
     * runs and queues the empty edit asynchronously.
     */
    fun <T> putPref(value: T, key: String) {
        val editor = sharedPreferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }

    /**
     * Any exception from Gson is printed and turned into null, so null means either nothing usable
     * was stored or parsing failed; the element type comes from FavoriteAppsTypeToken.
     */
    fun getFavoriteApps(): List<Any?>? {
        val str = getPref(String::class.java, "favorite_apps") as String?
        return try {
            val type: Type = FavoriteAppsTypeToken().type
            Gson().fromJson<List<Any?>?>(str, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies every member of the stored JSON object into the map. If the stored text is not a JSON
     * object, an empty map comes back. If a member is not a string, the cast throws and the map
     * keeps only the members copied before it.
     */
    fun getSonyRegisteredTokens(): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            val sonyRegisteredIdString = getPref(String::class.java, "sony_registered_id") as String?
            if (sonyRegisteredIdString != null) {
                val json = JSONObject(sonyRegisteredIdString)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.get(key) as String
                    map[key] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Same decoding as getSonyRegisteredTokens, read from the "ss_connected_token" key.
     */
    fun getSsConnectedTokens(): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            val ssConnectedTokenString = getPref(String::class.java, "ss_connected_token") as String?
            if (ssConnectedTokenString != null) {
                val json = JSONObject(ssConnectedTokenString)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.get(key) as String
                    map[key] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Asking for Int always takes the getInt branch, so the value is non-null and a missing key
     * gives 0.
     */
    fun getControlType(): Int {
        return (getPref(Int::class.java, "type_control")!! as Number).toInt()
    }

    /**
     * Same decoding as the other token readers, read from the "garralia_connected_token" key.
     */
    fun getGarraliaConnectedTokens(): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            val garraliaConnectedTokenString = getPref(String::class.java, "garralia_connected_token") as String?
            if (garraliaConnectedTokenString != null) {
                val json = JSONObject(garraliaConnectedTokenString)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.get(key) as String
                    map[key] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Starts as null and is not set in this class, so callers must assign it before reading it.
     */
    companion object {
        @JvmField
        var instance: PrefsStore? = null
    }
}
