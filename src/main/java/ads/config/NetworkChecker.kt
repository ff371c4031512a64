/*
 * Reports whether the device has a network connection, trying the active network first and then
 * the Wi-Fi state, and returns false if any step throws.
 */
package ads.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.util.Log

object NetworkChecker {

    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // A network that is still connecting also counts as available.
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (!result) {
                // Fallback check for wifi
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                // If there is no Wi-Fi network info, this throws; the catch below logs it and
                // false is returned.
                val state = wifiInfo!!.state
                if (wifiManager.isWifiEnabled && state.toString().equals("CONNECTED", ignoreCase = true)) {
                    result = true
                }
            }
        } catch (e: Exception) {
            Log.e("Network Avail Error", e.message.toString())
        }
        return result
    }
}
