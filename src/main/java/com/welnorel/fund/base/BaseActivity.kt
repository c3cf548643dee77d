/*
 * Base for the screens: handleAuthEvent maps each AuthEvent to a screen, callback or message, and
 * open starts the next activity then finishes this one.
 */
package com.welnorel.fund.base

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import auth.AuthEvent
import com.welnorel.fund.home.ActivityMain
import com.welnorel.fund.splash.ActivityLogin
import ui.ViewFinder

open class BaseActivity : FragmentActivity() {

    /**
     * Errors appear through showError on ActivityLogin and as a short toast on any other screen;
     * BiometricRequired does nothing unless a callback is given.
     */
    fun handleAuthEvent(event: AuthEvent, onGoogleLoginUnavailable: () -> Unit, onBiometricRequired: () -> Unit = {}) {
        when (event) {
            AuthEvent.OpenLogin -> open(ActivityLogin::class.java)
            AuthEvent.BiometricRequired -> onBiometricRequired()
            AuthEvent.SignedIn -> open(ActivityMain::class.java)
            AuthEvent.GoogleLoginUnavailable -> onGoogleLoginUnavailable()
            is AuthEvent.Error -> if (this is ActivityLogin) showError(event.message) else ViewFinder.showMessage(this, event.message, false)
        }
    }

    fun open(screen: Class<out Activity>) {
        startActivity(Intent(this, screen))
        finish()
    }
}
