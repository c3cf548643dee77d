/*
 * Overrides nothing, so the WebView keeps WebChromeClient's default behaviour.
 */
package webview

import android.webkit.WebChromeClient
import com.welnorel.fund.home.ActivityMain

class CustomWebChromeClient(private val activity: ActivityMain) : WebChromeClient()
