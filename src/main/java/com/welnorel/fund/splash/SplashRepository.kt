/*
 * Trades a Google ID token at api/login for the backend's answer.
 */
package com.welnorel.fund.splash

import api.ApiService
import api.answer

class SplashRepository(private val service: ApiService) {

    suspend fun login(idToken: String) = service.login(mapOf("idToken" to idToken)).answer()
}
