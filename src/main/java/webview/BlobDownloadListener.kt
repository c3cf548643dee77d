package webview

import android.webkit.DownloadListener
import android.webkit.WebView
import com.welnorel.fund.R
import com.welnorel.fund.home.ActivityMain
import org.json.JSONObject

// A blob: URL lives only in the page, so the page reads it and hands it to BlobDownloaderBridge.
class BlobDownloadListener(private val activity: ActivityMain) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String, contentLength: Long) {
        if (!url.startsWith("blob:")) return
        val args = JSONObject.quote(mimetype) + ", " + JSONObject.quote(contentDisposition.orEmpty())
        activity.findViewById<WebView>(R.id.webView).evaluateJavascript(
            "fetch(${JSONObject.quote(url)}).then(r => r.blob()).then(b => { const f = new FileReader();" +
                " f.onloadend = () => BlobDownloaderBridge.getBase64FromBlobData(f.result, $args); f.readAsDataURL(b); });",
            null
        )
    }
}
