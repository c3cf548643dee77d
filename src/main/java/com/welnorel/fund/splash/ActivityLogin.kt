/*
 * Runs a Google ID-token sign-in through Credential Manager and passes the token to a view model
 * for server login. onCreate builds the view binding, dialogs and view model. It then collects the
 * view model's event flow in lifecycleScope and sends each event to handleAuthEvent, where the
 * Google-login-unavailable callback opens the main screen. showGoogleLoginFlow checks connectivity
 * first, then shows the Google button, and a click launches initiateGoogleSignIn in a coroutine.
 * Failed or cancelled attempts hide the loading dialog and re-enable the button through
 * resetLoginButton or showError.
 */
package com.welnorel.fund.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import auth.HomeViewModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.welnorel.fund.base.BaseActivity
import com.welnorel.fund.databinding.ActivityLoginBinding
import com.welnorel.fund.home.ActivityMain
import dialogs.CommonDialogs
import kotlinx.coroutines.launch
import network.NetworkUtils
import com.welnorel.fund.R
import ui.ViewFinder

class ActivityLogin : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var commonDialogs: CommonDialogs

    lateinit var viewModel: HomeViewModel
    lateinit var credentialManager: CredentialManager

    companion object {

        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created once per activity; getCredential below is given this activity as its context so
        // it can show the account picker.
        credentialManager = CredentialManager.create(this)

        val repository = SplashRepository(ApiClient.getService())
        commonDialogs = CommonDialogs(this)
        viewModel = HomeViewModel(repository, 0)

        lifecycleScope.launch {

            // Results of viewModel.login arrive here as events rather than as a return value, so
            // the sign-in outcome is handled in handleAuthEvent.
            viewModel.event.collect { event ->

                handleAuthEvent(
                    event = event,
                    onGoogleLoginUnavailable = { startMain() }
                )
            }
        }

        showGoogleLoginFlow()
    }

    override fun onDestroy() {

        super.onDestroy()

        // Dismisses a loading dialog that may still be showing when the activity is destroyed,
        // such as during an in-flight sign-in.
        commonDialogs.hideLoading()
    }

    fun showGoogleLoginFlow() {
        // Clears any loading dialog left from an earlier attempt before deciding what to show.
        commonDialogs.hideLoading()

        if (!NetworkUtils.isConnected()) {

            // The retry action calls this method again, so the connectivity check repeats until it
            // passes or the user picks the second action, which closes the activity.
            commonDialogs.showNoInternetDialog(
                { showGoogleLoginFlow() },
                { finish() },
            )
            return
        }


        binding.btnGoogle.visibility = View.VISIBLE
        binding.layoutPin.visibility = View.GONE
        binding.tvSubtitle.text = "Sign in securely to access your portfolio."

        // Setting the listener replaces the previous one, so repeated calls do not stack handlers;
        // the coroutine is needed because getCredential suspends.
        binding.btnGoogle.setOnClickListener {
            lifecycleScope.launch {

                initiateGoogleSignIn()
            }
        }
    }

    suspend fun initiateGoogleSignIn() {

        // On the success path this method never hides the loading dialog again.
        commonDialogs.showLoading()

        // Filtering by authorized accounts is off, so every Google account on the device is
        // offered; auto-select is off, so the user always picks one. The server client id sets the
        // audience of the returned ID token.
        val googleIdOption =
            GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(
                    getString(R.string.g_server_client_id)
                )
                .setAutoSelectEnabled(false)
                .build()

        val request =
            GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

        try {

            val result =
                credentialManager.getCredential(
                    context = this,
                    request = request
                )

            val credential = result.credential

            // GoogleIdTokenCredential.createFrom can only parse a CustomCredential of the Google
            // ID-token type; any other credential goes to showError.
            if (credential is CustomCredential &&
                credential.type ==
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {

                val googleCredential =
                    GoogleIdTokenCredential.createFrom(
                        credential.data
                    )

                // This token is the only value sent on for server login.
                val idToken = googleCredential.idToken

                //.......... Login with server..........
                viewModel.login(idToken)

            } else {

                showError(
                    "Unknown credential type"
                )
            }

        } catch (e: Exception) {

            // Every exception ends here, including the user dismissing the picker; loading is
            // hidden and the button restored so another attempt can start.
            commonDialogs.hideLoading()

            ViewFinder.showMessage(this, "Sign In Cancelled / Failed", false)
            resetLoginButton()

            return
        }
    }

    /**
     * Finishing removes the login screen from the back stack, so Back from the main screen does
     * not return here.
     */
    fun startMain() {
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }

    fun resetLoginButton() {

        binding.btnGoogle.isEnabled = true
        binding.btnGoogle.alpha = 1f
    }

    fun showError(message: String) {
        ViewFinder.showMessage(this, message, false)
        commonDialogs.hideLoading()
        resetLoginButton()
    }

}
