package com.welnorel.fund

import android.view.View
import android.widget.TextView
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.home.ActivityMain
import com.welnorel.fund.splash.ActivityLogin
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertEquals("No Internet Connection", (dialogButton(R.id.dialog_connection_title) as TextView).text)
        dialogButton(R.id.dialog_connection_retry).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(Host.next(splash))

        Host.setOnline(true)
        dialogButton(R.id.dialog_connection_retry).performClick()
        Host.waitFor { splash.isFinishing }
        assertTrue(Host.next(splash) is ActivityLogin)

        Host.setOnline(false)
        val again = Host.launch()
        dialogButton(R.id.dialog_connection_exit).performClick()
        assertTrue(again.isFinishing)
        assertNull(Host.next(again))
    }

    @Test
    fun biometricUnlockOutcomes() {
        Host.prepare()
        PreferenceStore.prefs().save(PreferenceStore.SESSION_TOKEN, "s1")
        val splash = Host.launch()
        assertEquals("Unlock Acme Portfolio", ShadowBiometricPrompt.getCurrentPrompt()!!.title)
        assertEquals("Use PIN", ShadowBiometricPrompt.getCurrentPrompt()!!.negativeButtonText)

        ShadowBiometricPrompt.failCurrentSessionOnce()
        Host.waitFor { true }
        assertFalse(splash.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Host.waitFor { splash.isFinishing }
        assertEquals("s1", MyApp.token)
        assertTrue(Host.next(splash) is ActivityMain)

        val again = Host.launch()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(13, "Use PIN")
        Host.waitFor { again.isFinishing }
        assertTrue(Host.next(again) is ActivityLogin)
    }
}
