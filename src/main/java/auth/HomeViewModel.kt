/*
 * Reports the sign-in flow as AuthEvent values. start checks only whether a session token is
 * stored. login trades a Google ID token through SplashRepository for a session, kept in both
 * PreferenceStore and MyApp.token. Any thrown error becomes an Error event with its message.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.splash.SplashRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import storage.PreferenceStore

// screen: 0 login, 1 splash.
class HomeViewModel(private val repository: SplashRepository, private val screen: Int) : ViewModel() {

    /**
     * With no replay, an event emitted before the screen starts collecting is lost.
     */
    private val events = MutableSharedFlow<AuthEvent>()
    val event: SharedFlow<AuthEvent> = events

    // A stored session asks for the biometric unlock; without one the user signs in.
    fun start() {
        val session = PreferenceStore.prefs().sharedPreferences.getString(PreferenceStore.SESSION_TOKEN, null)
        viewModelScope.launch { events.emit(if (session != null) AuthEvent.BiometricRequired else AuthEvent.OpenLogin) }
    }

    fun login(idToken: String) {
        viewModelScope.launch {
            events.emit(
                try {
                    val answer = repository.login(idToken)
                    // A null google, or screen 1, still stores the session and signs in.
                    if (answer.google == false && screen == 0) {
                        AuthEvent.GoogleLoginUnavailable
                    } else {
                        PreferenceStore.prefs().save(PreferenceStore.SESSION_TOKEN, answer.token)
                        MyApp.token = answer.token
                        AuthEvent.SignedIn
                    }
                } catch (e: Exception) {
                    AuthEvent.Error(e.message ?: "Sign in failed")
                }
            )
        }
    }
}
