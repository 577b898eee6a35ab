/*
 * Requests a pairing from the TV. When a pairing item is available, it passes the item and the
 * user's code to LgAppRegistry.connectWithPairing, which then receives the callback. Every other
 * outcome reports false with no payload, including a missing client, a null response, no item or
 * an exception.
 */
package app.garralia.pairing

import app.ads.PrefsStore
import android.content.Context
import android.os.Bundle

import com.google.gson.Gson

import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.network.garralia.response.ItemPairing
import solmenia.app.tvremote.network.garralia.response.PairingResponse

import kotlinx.coroutines.withContext

import network.garralia.tasks.StartPairingTask

import kotlinx.coroutines.Dispatchers

suspend fun startPairing(context: Context, code: String, callback: (Boolean, Any?) -> Unit) {
    try {
        val client = LgAppRegistry.client
        val pairing: PairingResponse? = if (client != null) {
            withContext(Dispatchers.IO) {
                StartPairingTask(client).startPairing()
            }
        } else {
            null
        }
        pairing.toString()
        if (pairing != null) {
            var item: ItemPairing? = null
            // A BLOCKED result falls back to the pairing item saved under "garralia_item_pairing" by
            // an earlier attempt.
            if (pairing.status.result == "BLOCKED") {
                // Firebase logs event
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(context).logEvent("zz_garralia_pairing_blocked", bundle)
                // getPref may yield null when nothing was saved, and Gson's fromJson then returns
                // null as well.
                val json = PrefsStore.instance!!.getPref(String::class.java, "garralia_item_pairing") as String?
                try {
                    // A malformed saved value is printed and leaves item null.
                    item = Gson().fromJson(json, ItemPairing::class.java)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // An item in the response overrides the saved fallback and replaces the stored copy.
            if (pairing.item != null) {
                item = pairing.item
                val prefs = PrefsStore.instance!!
                if (item == null) {
                    prefs.sharedPreferences.edit().remove("garralia_item_pairing").apply()
                } else {
                    prefs.putPref(Gson().toJson(item), "garralia_item_pairing")
                }
            }
            if (item != null) {
                LgAppRegistry.connectWithPairing(context, item, code, callback)
                // Returning here keeps the callback from also being called with false below.
                return
            }
        }
        callback(false, null)
    } catch (e: Exception) {
        e.printStackTrace()
        callback(false, null)
    }
}
