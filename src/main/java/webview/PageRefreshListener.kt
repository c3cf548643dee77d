/*
 * On a pull down, reloads the WebView and stops the spinner at once, without waiting for the
 * reload to finish.
 */
package webview

import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorel.fund.R
import com.welnorel.fund.home.ActivityMain

class PageRefreshListener(private val activity: ActivityMain) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.findViewById<WebView>(R.id.webView).reload()
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
