/*
 * True only when an active network exists and reports connected; no active network means false.
 */
package network

import android.net.ConnectivityManager
import storage.PreferenceStore

object NetworkUtils {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        PreferenceStore.appContext().getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}
