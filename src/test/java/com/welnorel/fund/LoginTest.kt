package com.welnorel.fund

import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.home.ActivityMain
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.*
import standin.Backend
import standin.Host
import standin.SignInProvider
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class LoginTest {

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
        SignInProvider.idToken = "not-a-jwt"
        val refused = Host.pressGoogle("ann@example.com")
        assertEquals("Invalid Google ID token", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(refused.binding.btnGoogle.isEnabled && !refused.isFinishing)

        assertFalse(Host.pressGoogle(null).isFinishing)
        assertEquals("Sign In Cancelled / Failed", ShadowToast.getTextOfLatestToast())

        SignInProvider.idToken = null
        Backend.googleSignIn = false
        assertTrue(Host.next(Host.pressGoogle("bob@example.com")) is ActivityMain)
        assertNull(session())
    }
}
