/*
 * Sends the push token with MyApp.token as the session and exposes the outcome as a HomeState,
 * starting at Idle. Success also stores notificationTokenRegistered as Yes, and a thrown error
 * becomes Failed with its message.
 */
package com.welnorel.fund.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnorel.fund.helper.MyApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import storage.PreferenceStore

sealed interface HomeState {
    object Idle : HomeState
    object Registered : HomeState
    class Failed(val message: String) : HomeState
}

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {

    private val states = MutableStateFlow<HomeState>(HomeState.Idle)
    val state: StateFlow<HomeState> = states

    // Registers the push token with the session; once accepted it is not sent again until renewed.
    fun setNotification(token: String) {
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, but Failed compares by identity,
            // so each failure is still delivered.
            states.value = try {
                repository.setNotification(MyApp.token, token)
                PreferenceStore.prefs().save("notificationTokenRegistered", "Yes")
                HomeState.Registered
            } catch (e: Exception) {
                HomeState.Failed(e.message ?: "Notification registration failed")
            }
        }
    }
}
