/*
 * Robolectric tests of the splash screen's offline dialog and biometric unlock, and of how its
 * binding comes from DataBinderMapperImpl and the tag rules there.
 */
package com.welnorel.fund

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnorel.fund.databinding.ActivitySplashBinding
import com.welnorel.fund.databinding.ActivitySplashBindingImpl
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.home.ActivityMain
import com.welnorel.fund.splash.ActivityLogin
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.*
import standin.Host
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun offlineDialogRetriesUntilOnlineThenLoginAndCloseFinishes() {
        Host.prepare(online = false)
        val splash = Host.launch()
        // Offline at launch shows the no-connection dialog; retry while still offline shows it
        // again and opens no other screen.
        assertEquals("No Internet Connection", (dialogButton(R.id.dialog_connection_title) as TextView).text)
        dialogButton(R.id.dialog_connection_retry).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(Host.next(splash))

        // Once online, retry lets the splash finish and open ActivityLogin.
        Host.setOnline(true)
        dialogButton(R.id.dialog_connection_retry).performClick()
        Host.waitFor { splash.isFinishing }
        assertTrue(Host.next(splash) is ActivityLogin)

        Host.setOnline(false)
        val again = Host.launch()
        // Exit on the dialog finishes the splash without opening another screen.
        dialogButton(R.id.dialog_connection_exit).performClick()
        assertTrue(again.isFinishing)
        assertNull(Host.next(again))
    }

    @Test
    fun biometricUnlockOutcomes() {
        Host.prepare()
        // A stored session makes the splash ask for the biometric unlock rather than open the
        // login screen.
        PreferenceStore.prefs().save(PreferenceStore.SESSION_TOKEN, "s1")
        val splash = Host.launch()
        assertEquals("Unlock Acme Portfolio", ShadowBiometricPrompt.getCurrentPrompt()!!.title)
        assertEquals("Use PIN", ShadowBiometricPrompt.getCurrentPrompt()!!.negativeButtonText)

        // A failed match leaves both prompt and splash in place; success copies the stored session
        // into MyApp.token and opens ActivityMain.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        Host.waitFor { true }
        assertFalse(splash.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Host.waitFor { splash.isFinishing }
        assertEquals("s1", MyApp.token)
        assertTrue(Host.next(splash) is ActivityMain)

        val again = Host.launch()
        // A prompt error, here code 13 with the Use PIN text, leads to ActivityLogin.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(13, "Use PIN")
        Host.waitFor { again.isFinishing }
        assertTrue(Host.next(again) is ActivityLogin)
    }

    @Test
    fun splashBindingGoesThroughTheMapperAndItsTagRules() {
        val app = RuntimeEnvironment.getApplication()
        // Inflating goes through the mapper, which gives the Impl subclass for the splash layout.
        assertTrue(ActivitySplashBinding.inflate(LayoutInflater.from(app)) is ActivitySplashBindingImpl)

        val mapper = DataBinderMapperImpl()
        val view = View(app)
        // An untagged root throws, and a root tagged for activity_main fails when asked for the
        // splash id. Asking with activity_main's own id gives null.
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_splash) }
        assertEquals("view must have a tag", untagged.message)
        view.tag = "layout/activity_main_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_splash) }
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main))

        // getLayoutId maps the splash tag to its layout, while activity_main's tag and null give
        // 0.
        assertEquals(R.layout.activity_splash, mapper.getLayoutId("layout/activity_splash_0"))
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"))
        assertEquals(0, mapper.getLayoutId(null))
    }
}
