package webview

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.welnorel.fund.R

// Back goes back in the dashboard's WebView while it has history, else leaves the screen.
class WebViewBackCallback(private val activity: ComponentActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val webView = activity.findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
