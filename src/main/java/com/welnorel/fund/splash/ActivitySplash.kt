/*
 * Splash screen that checks connectivity, starts the view model and shows a biometric prompt when
 * event handling asks for one. onCreate builds the view model, then collects its events in
 * lifecycleScope. Each event goes to handleAuthEvent with an empty Google-login-unavailable
 * callback and a biometric callback that calls showBiometricPrompt. startSplashFlow only calls
 * viewModel.start once a connection is present.
 */
package com.welnorel.fund.splash

import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import auth.BiometricCallback
import auth.HomeViewModel
import com.welnorel.fund.base.BaseActivity
import com.welnorel.fund.databinding.ActivitySplashBinding
import dialogs.CommonDialogs
import kotlinx.coroutines.launch
import network.NetworkUtils

class ActivitySplash : BaseActivity() {

    lateinit var binding: ActivitySplashBinding
    lateinit var commonDialogs: CommonDialogs

    lateinit var viewModel: HomeViewModel

    companion object {
        const val ZERO = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val repository = SplashRepository(ApiClient.getService())
        commonDialogs = CommonDialogs(this)
        viewModel = HomeViewModel(repository, 1)

        lifecycleScope.launch {

            // Only the biometric-required callback acts here; the Google-login-unavailable
            // callback is empty, so that event does nothing on this screen.
            viewModel.event.collect { event ->

                handleAuthEvent(
                    event = event,
                    onGoogleLoginUnavailable = {

                    },
                    onBiometricRequired = {
                        showBiometricPrompt()
                    }
                )
            }
        }
        startSplashFlow()
    }

    override fun onDestroy() {

        super.onDestroy()
        // Dismisses a loading dialog still showing when the activity is destroyed.
        commonDialogs.hideLoading()
    }

    fun showBiometricPrompt() {

        // From API 28 this is the platform main executor; below that, a Handler on the main looper
        // is wrapped as an Executor. In both cases BiometricCallback methods run on the main
        // thread.
        val executor =

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ContextCompat.getMainExecutor(this)
            } else {
                ExecutorCompat.create(
                    Handler(mainLooper)
                )
            }

        val biometricPrompt =
            BiometricPrompt(
                this,
                executor,
                BiometricCallback(this, 1)
            )

        // A negative button is required when device credentials are not allowed; tapping it
        // reports an error to the callback rather than a success.
        val promptInfo =
            BiometricPrompt.PromptInfo.Builder()
                .setTitle("Unlock Acme Portfolio")
                .setSubtitle("Confirm your biometrics to continue")
                .setNegativeButtonText("Use PIN")
                .build()

        biometricPrompt.authenticate(promptInfo)
    }

    fun startSplashFlow() {
        commonDialogs.hideLoading()

        if (!NetworkUtils.isConnected()) {

            // Retry reruns this method so the check repeats, and the other action finishes the
            // activity without ever starting the view model.
            commonDialogs.showNoInternetDialog(
                { startSplashFlow() },
                { finish() },
            )
            return
        }

        viewModel.start()
    }
}
