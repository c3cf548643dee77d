/*
 * Shows the app's web dashboard in a WebView and links it to native code. onCreate sets up
 * JavaScript bridges, page clients, back and refresh handlers, and an app_token cookie before the
 * first load. It also starts collecting HomeViewModel state and may register a stored notification
 * token once. saveBase64File takes data handed over by the page, decodes it on the IO dispatcher
 * and writes it to the public Downloads folder. Dialogs are dismissed on resume, stop and destroy,
 * and the WebView is torn down before super.onDestroy.
 */
package com.welnorel.fund.home

import androidx.core.content.PermissionChecker
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.welnorel.fund.base.BaseActivity
import com.welnorel.fund.databinding.ActivityMainBinding
import com.welnorel.fund.helper.MyApp
import dialogs.CommonDialogs
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welnorel.fund.R
import webview.BlobDownloadListener
import webview.BlobDownloaderBridge
import webview.CustomWebChromeClient
import webview.CustomWebViewClient
import webview.JsBridge
import webview.PageRefreshListener
import webview.WebViewBackCallback
import storage.PreferenceStore
import ui.ViewFinder
import api.ApiClient
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class ActivityMain : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * This runs when the activity object is built, before onCreate, so it reads the domain
     * resource through PreferenceStore.appContext() rather than the activity.
     */
    private val url = "https://" + PreferenceStore.appContext().getString(R.string.domain_name) + "/dashboard?android=yes"
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var viewModel: HomeViewModel
    private lateinit var commonDialogs: CommonDialogs

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        viewModel = HomeViewModel(HomeRepository(ApiClient.getService()))

        commonDialogs = CommonDialogs(this)

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect(ActivityStateCollector(this@ActivityMain, 2))
        }

        // WebView Settings
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.displayZoomControls = false

        // Page scripts reach these objects as window.AndroidBridge and
        // window.BlobDownloaderBridge, so the page and native code must use the same names.
        binding.webView.addJavascriptInterface(JsBridge(this), "AndroidBridge")
        binding.webView.addJavascriptInterface(BlobDownloaderBridge(this), "BlobDownloaderBridge")

        binding.webView.webViewClient = CustomWebViewClient(this)
        binding.webView.webChromeClient = CustomWebChromeClient(this)
        binding.webView.setDownloadListener(BlobDownloadListener(this))
        binding.swipeRefreshLayout.setOnRefreshListener(PageRefreshListener(this))
        onBackPressedDispatcher.addCallback(this, WebViewBackCallback(this))

        // Cookie Setup
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
        // Builds "app_token=<token>; Path=/". Path=/ sends the cookie to every path on the domain,
        // not only /dashboard.
        val cookie = StringBuilder().apply {
            append("app_token=${MyApp.token}")
            append("; Path=/")
        }.toString()
        // The cookie is set and flushed before loadUrl below, so the first dashboard request
        // already carries the token.
        cookieManager.setCookie(url, cookie)
        cookieManager.flush()

        // Attempt to load the URL
        binding.webView.loadUrl(url)

        // Notification token
        val notificationToken: String = PreferenceStore.prefs().sharedPreferences.getString("notificationToken", null) ?: "abc"
        val tokenRegistered = PreferenceStore.prefs().sharedPreferences.getString("notificationTokenRegistered", null)
        // The "No" flag is written only on first run, and the local stays null. For example, with
        // a stored token "xyz" and no flag, this saves "No", null != "Yes" holds, and
        // setNotification("xyz") runs.
        if (tokenRegistered == null) PreferenceStore.prefs().save("notificationTokenRegistered", "No")

        // Notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request.
            if (PermissionChecker.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, NOTIFICATION_PERMISSIONS, 131)
            }
        }

        if (notificationToken != "abc" && tokenRegistered != "Yes")
            viewModel.setNotification(notificationToken)
    }

    fun saveBase64File(base64Data: String, mimeType: String, contentDisposition: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // substringAfter returns the whole string when "base64," is absent, so bare base64
                // is also accepted. Invalid data makes decode throw, which the catch below
                // reports.
                val pureBase64 = base64Data.substringAfter("base64,")
                val bytes = Base64.decode(pureBase64, Base64.DEFAULT)

                // The current time in milliseconds serves as the base name. The name is replaced
                // below whenever it contains "bin", such as a ".bin" extension.
                var fileName = URLUtil.guessFileName("file_" + Date().time, contentDisposition, mimeType)

                if (fileName.contains("bin")) {
                    // The checks run in order: pdf, then jpeg, then png, then excel or
                    // spreadsheet. Any other type gets "download_<millis>" with no extension.
                    fileName = when {
                        mimeType.contains("pdf") -> "document_" + Date().time + ".pdf"
                        mimeType.contains("image/jpeg") -> "image_" + Date().time + ".jpg"
                        mimeType.contains("image/png") -> "image_" + Date().time + ".png"
                        mimeType.contains("excel") || mimeType.contains("spreadsheet") -> "report_" + Date().time + ".xlsx"
                        else -> "download_" + Date().time
                    }
                }

                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(downloads, fileName)

                // FileOutputStream overwrites an existing file with the same name. The millisecond
                // timestamp makes such clashes unlikely.
                val fos = FileOutputStream(file)
                fos.write(bytes)
                fos.flush()
                fos.close()

                // Toasts must be shown on the main thread, so control leaves the IO dispatcher
                // here.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@ActivityMain, "File saved to Downloads: $fileName", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ViewFinder.showMessage(this@ActivityMain, "Failed to save file: ${e.message}", false)
                }
            }
        }
    }

    fun dismissDialogs() {
        commonDialogs.dismiss()
    }

    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onResume() {
        super.onResume()
        dismissDialogs()
    }

    override fun onStop() {
        super.onStop()
        dismissDialogs()
    }

    override fun onDestroy() {
        // The WebView is detached, cleared, blanked and destroyed before super.onDestroy, so it is
        // not used after destruction.
        binding.rootView.removeView(binding.webView)
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl("about:blank")
        binding.webView.destroy()
        super.onDestroy()
        dismissDialogs()
    }

    companion object {
        val NOTIFICATION_PERMISSIONS = arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
    }
}
