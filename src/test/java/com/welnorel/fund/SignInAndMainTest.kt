/*
 * Robolectric tests from Google sign-in through the dashboard, driven through Host. They check the
 * stored session, the WebView's URL and cookie, push-token registration at Backend,
 * pull-to-refresh, blob downloads into Downloads and the back button.
 */
package com.welnorel.fund

import android.os.Environment
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.helper.NService
import com.welnorel.fund.home.ActivityMain
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import webview.BlobDownloaderBridge
import standin.Backend
import standin.Host
import standin.SignInProvider
import storage.PreferenceStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SignInAndMainTest {

    /**
     * pressGoogle returns the login screen, and next returns the activity it opened.
     */
    private fun signIn(): ActivityMain {
        Host.prepare()
        return Host.next(Host.pressGoogle("ann@example.com")) as ActivityMain
    }

    private fun toastAfter(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        Host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Opens a fresh ActivityMain and lets its background work finish before the caller asserts.
     */
    private fun reopen() {
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        Thread.sleep(500)
        Host.waitFor { true }
    }

    @Test
    fun dashboardAndPushTokenRegisteredOnceAndAgainAfterRenewal() {
        PreferenceStore.prefs().save("notificationToken", "push-1")
        val main = signIn()
        val web = shadowOf(main.findViewById<WebView>(R.id.webView))
        // The dashboard loads with android=yes, and the session travels in the app_token cookie.
        assertEquals("https://localhost:8443/dashboard?android=yes", web.lastLoadedUrl)
        assertEquals("app_token=${MyApp.token}", CookieManager.getInstance().getCookie(web.lastLoadedUrl))
        assertEquals(131, shadowOf(main).lastRequestedPermission.requestCode)
        // remove both checks the registered token and clears it, so a later check shows whether
        // another open sends it again.
        assertTrue(Host.waitFor { Backend.pushTokens.remove(MyApp.token) == "push-1" })

        reopen()
        assertTrue(Backend.pushTokens.isEmpty())
        // A renewed token is marked No, so the next open sends push-2.
        Robolectric.setupService(NService::class.java).onNewToken("push-2")
        reopen()
        assertTrue(Host.waitFor { Backend.pushTokens[MyApp.token] == "push-2" })

        // An unknown session with the token marked No makes the backend refuse, and its message
        // comes back as a toast.
        MyApp.token = "expired"
        PreferenceStore.prefs().save("notificationTokenRegistered", "No")
        assertEquals("Unknown session", toastAfter { reopen() })
    }

    @Test
    fun refreshBackAndBlobDownloads() {
        val main = signIn()
        val webView = main.findViewById<WebView>(R.id.webView)
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipe.isRefreshing = true
        Host.refresh(main)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertFalse(swipe.isRefreshing)

        // A blob: URL makes the listener inject JavaScript that passes the data URL to the bridge.
        shadowOf(webView).downloadListener.onDownloadStart("blob:https://localhost:8443/f1", "", "", "application/pdf", 9)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("BlobDownloaderBridge.getBase64FromBlobData(f.result"))
        val bridge = shadowOf(webView).getJavascriptInterface("BlobDownloaderBridge") as BlobDownloaderBridge
        // The disposition's filename wins. Without one, a PDF type gives document_ plus digits and
        // .pdf, and an unknown type gives download_ plus digits with no extension.
        for ((mime, disposition, name) in listOf(
            Triple("application/pdf", "attachment; filename=\"report.pdf\"", "report\\.pdf"),
            Triple("application/x-pdf", null, "document_\\d+\\.pdf"),
            Triple("application/x-unknown", null, "download_\\d+"),
        )) {
            val saved = toastAfter { bridge.getBase64FromBlobData("data:$mime;base64,JVBERi0xLjQK", mime, disposition) }
                .removePrefix("File saved to Downloads: ")
            assertTrue(saved, saved.matches(Regex(name)))
            // Each file must land in the public Downloads folder holding the decoded bytes.
            assertEquals("%PDF-1.4\n", File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved).readText())
        }
        // A one-character payload is not valid base64 and must give the failure message.
        val broken = toastAfter { bridge.getBase64FromBlobData("data:application/pdf;base64,A", "application/pdf", null) }
        assertTrue(broken.startsWith("Failed to save file: "))

        // With history, back steps the WebView back and keeps the screen; without it, back
        // finishes ActivityMain.
        shadowOf(webView).setCanGoBack(true)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(main.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    private fun session() = PreferenceStore.prefs().sharedPreferences.getString(PreferenceStore.SESSION_TOKEN, null)

    @Test
    fun googleSignInStoresTheBackendSessionAndOpensMain() {
        Host.prepare()
        val login = Host.pressGoogle("ann@example.com")
        assertEquals("ann@example.com", Backend.sessions[session()])
        assertEquals(session(), MyApp.token)
        assertTrue(Host.next(login) is ActivityMain)
    }

    @Test
    fun refusalCancelAndNoGoogleSignIn() {
        Host.prepare()
        // A malformed ID token is refused: the backend's message is toasted, the latest dialog
        // closes and the button works again on the same screen.
        SignInProvider.idToken = "not-a-jwt"
        val refused = Host.pressGoogle("ann@example.com")
        assertEquals("Invalid Google ID token", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(refused.binding.btnGoogle.isEnabled && !refused.isFinishing)

        // A null account must keep the login screen open and toast the cancel message.
        assertFalse(Host.pressGoogle(null).isFinishing)
        assertEquals("Sign In Cancelled / Failed", ShadowToast.getTextOfLatestToast())

        // With Google sign-in off at Backend, the login still reaches ActivityMain but stores no
        // session.
        SignInProvider.idToken = null
        Backend.googleSignIn = false
        assertTrue(Host.next(Host.pressGoogle("bob@example.com")) is ActivityMain)
        assertNull(session())
    }
}
