/*
 * Sign-in outcomes that BaseActivity.handleAuthEvent turns into a screen change or a message.
 */
package auth

sealed interface AuthEvent {
    object OpenLogin : AuthEvent
    object BiometricRequired : AuthEvent
    object SignedIn : AuthEvent
    object GoogleLoginUnavailable : AuthEvent
    class Error(val message: String) : AuthEvent
}
