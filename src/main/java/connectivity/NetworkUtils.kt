/*
 * Reports whether the active network claims internet capability, read from the application's
 * ConnectivityManager.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import solmenia.app.tvremote.application.RemoteApplication

/** Whether the device has a network connection that reaches the internet. */
object NetworkUtils {
    fun isNetworkAvailable(): Boolean {
        val manager = RemoteApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This flag says the network should reach the internet, not that a connection was tested.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
