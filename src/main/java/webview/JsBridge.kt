package webview

import com.welnorel.fund.home.ActivityMain

// The dashboard's AndroidBridge object.
class JsBridge(private val activity: ActivityMain)
