package com.welnorel.fund.home

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import ui.ViewFinder

// screen 2: the main screen, told when its push-token registration fails.
class ActivityStateCollector(private val activity: Activity, screen: Int) : FlowCollector<HomeState> {

    override suspend fun emit(value: HomeState) {
        if (value is HomeState.Failed) ViewFinder.showMessage(activity, value.message, false)
    }
}
