package auth

import androidx.biometric.BiometricPrompt
import com.welnorel.fund.base.BaseActivity
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.home.ActivityMain
import com.welnorel.fund.splash.ActivityLogin
import storage.PreferenceStore

// screen 1: the splash's unlock; both outcomes leave the splash. A failed match keeps the prompt up.
class BiometricCallback(private val activity: BaseActivity, screen: Int) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        MyApp.token = PreferenceStore.prefs().sharedPreferences.getString(PreferenceStore.SESSION_TOKEN, null)
        activity.open(ActivityMain::class.java)
    }

    // Any error, the "Use PIN" button among them, leads to the Google sign-in.
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = activity.open(ActivityLogin::class.java)
}
