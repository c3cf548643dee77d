package com.welnorel.fund.helper

import android.app.Application

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApp

        // The session token of the signed-in user, set at sign-in or after the biometric unlock.
        var token: String? = null
    }
}
