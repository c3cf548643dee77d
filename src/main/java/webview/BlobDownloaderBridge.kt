/*
 * Called by page JavaScript on a WebView thread, not the main one, and hands the data URL to
 * ActivityMain.saveBase64File.
 */
package webview

import android.webkit.JavascriptInterface
import com.welnorel.fund.home.ActivityMain

class BlobDownloaderBridge(private val activity: ActivityMain) {

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String, mimeType: String, contentDisposition: String?) =
        activity.saveBase64File(base64Data, mimeType, contentDisposition)
}
