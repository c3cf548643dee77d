/*
 * Registers a push token under a session sent as a Bearer header, throwing the backend's message
 * on refusal.
 */
package com.welnorel.fund.home

import api.ApiService
import api.answer

class HomeRepository(private val service: ApiService) {

    suspend fun setNotification(session: String?, token: String) =
        service.registerToken("Bearer $session", mapOf("token" to token)).answer()
}
