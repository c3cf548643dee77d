/*
 * Drives the app in Robolectric from the comma-separated steps of the steps property, each a verb
 * with an optional =arg, and prints what the current screen shows. After each step it polls 40
 * times, switching screen to any screen the current one started and idling the main looper, then
 * prints texts, dialog, permission request, biometric prompt, a new toast, WebView state, unseen
 * notifications and the backend's sessions and push tokens; toast and notifications remember what
 * was already printed.
 */
package standin

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.firebase.messaging.RemoteMessage
import com.welnorel.fund.R
import com.welnorel.fund.helper.NService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import webview.BlobDownloaderBridge

/**
 * The app's start, not a test: in Robolectric (the host) with the stand-in backend and sign-in, it
 * runs the comma-separated steps of -Dsteps (see the README) and prints what the screen shows after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private lateinit var screen: Activity
    private var toast: CharSequence? = null
    private val notifications = mutableSetOf<Notification>()
    private val webView: WebView get() = screen.findViewById(R.id.webView)

    @Test
    fun start() {
        val app = Host.prepare()
        val service = Robolectric.setupService(NService::class.java)
        for (step in System.getProperty("steps", "launch").split(',')) {
            val (verb, arg) = (step.trim() + "=").split('=')
            when (verb) {
                "offline", "online" -> Host.setOnline(verb == "online")
                "launch" -> screen = Host.launch()
                "signin" -> SignInProvider.account = arg.ifEmpty { null }
                "idtoken" -> SignInProvider.idToken = arg.ifEmpty { null }
                "click" -> app.resources.getIdentifier(arg, "id", app.packageName).let { id ->
                    (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id) ?: screen.findViewById<View>(id)).performClick()
                }
                "biometric" -> when (arg) {
                    "ok" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                    "fail" -> ShadowBiometricPrompt.failCurrentSessionOnce()
                    else -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(if (arg == "pin") 13 else 7, arg)
                }
                "grant" -> shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                "history" -> shadowOf(webView).setCanGoBack(arg != "no")
                "back" -> (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "refresh" -> Host.refresh(screen)
                "blob" -> (shadowOf(webView).getJavascriptInterface("BlobDownloaderBridge") as BlobDownloaderBridge)
                    .getBase64FromBlobData("data:$arg".replace(";", ";base64,"), arg.substringBefore(';'), null)
                "push" -> service.onMessageReceived(RemoteMessage(Bundle().apply {
                    arg.split(';').filter { ':' in it }.forEach { putString(it.substringBefore(':'), it.substringAfter(':')) }
                }))
                "newtoken" -> service.onNewToken(arg)
            }
            if (!::screen.isInitialized) continue
            repeat(40) {
                val shown = "[$step] ${screen.javaClass.simpleName}: ${texts(screen.window.decorView)}"
                Host.next(screen)?.let { println("$shown -> ${it.javaClass.simpleName}"); screen = it }
                Host.waitFor { true }
                Thread.sleep(25)
            }
            show(step)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun show(step: String) {
        println("[$step] ${screen.javaClass.simpleName}${if (screen.isFinishing) " (closed)" else ""}: ${texts(screen.window.decorView)}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.context as ContextWrapper).baseContext == screen }?.let { println("  dialog: ${texts(it.window!!.decorView)}") }
        shadowOf(screen).lastRequestedPermission?.let { println("  asks for ${it.requestedPermissions.toList()}") }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { println("  biometric prompt: ${it.title} / ${it.subtitle} / ${it.negativeButtonText}") }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("  message: $it") }
        screen.findViewById<WebView>(R.id.webView)?.let { shadowOf(it) }?.run {
            println("  web: $lastLoadedUrl, cookie ${CookieManager.getInstance().getCookie(lastLoadedUrl)}, reloads $reloadInvocations, back $goBackInvocations")
        }
        shadowOf(screen.getSystemService(NotificationManager::class.java)).allNotifications.filter { notifications.add(it) }.forEach {
            println("  notification: ${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}" +
                " / ${it.extras.getString("android.template")} / large icon ${it.getLargeIcon() != null}")
        }
        println("  backend: sessions ${Backend.sessions.values}, push tokens ${Backend.pushTokens.values}")
    }
}
