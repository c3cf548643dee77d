/*
 * register hides the platform credential service so that CredentialManager falls back to this
 * class. account and idToken are read before the executor runs the callback.
 */
package standin

import android.app.Application
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.*
import androidx.credentials.exceptions.*
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.util.Base64
import java.util.concurrent.Executor

/**
 * Stand-in for Google's sign-in (not rebuilt): the credential provider that CredentialManager falls back
 * to. It answers a Google ID token credential for [account], with [idToken] or an unsigned JWT naming
 * the account, or fails as a dismissed account picker does while [account] is null.
 */
class SignInProvider(context: Context) : CredentialProvider {

    /**
     * This stub is always available, whereas the Play services provider reports availability only
     * when Google Play services is present.
     */
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val name = account
        val token = idToken ?: name?.let { jwt("""{"alg":"none"}""") + "." + jwt("""{"sub":"$it","email":"$it"}""") + "." }
        executor.execute {
            if (name == null) {
                callback.onError(GetCredentialCancellationException("Sign-in dismissed"))
            } else {
                val google = GoogleIdTokenCredential.Builder().setId(name).setIdToken(token!!).build()
                callback.onResult(GetCredentialResponse(CustomCredential(google.type, google.data)))
            }
        }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) = throw UnsupportedOperationException("The sign-in stand-in only signs in")

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) = throw UnsupportedOperationException("The sign-in stand-in only signs in")

    companion object {
        var account: String? = null
        var idToken: String? = null

        private fun jwt(part: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(part.toByteArray())

        fun register(app: Application) {
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
            shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
                name = SignInProvider::class.java.name
                packageName = app.packageName
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", name) }
            })
        }
    }
}
