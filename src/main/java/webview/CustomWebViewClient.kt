/*
 * Calls ActivityMain.dismissDialogs each time a page finishes loading, reloads included.
 */
package webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.welnorel.fund.home.ActivityMain

class CustomWebViewClient(private val activity: ActivityMain) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) = activity.dismissDialogs()
}
