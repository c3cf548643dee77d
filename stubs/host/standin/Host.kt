package standin

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorel.fund.R
import com.welnorel.fund.helper.MyApp
import com.welnorel.fund.splash.ActivityLogin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Runs the app in Robolectric (the host) with the stand-ins, for the start and the tests. */
object Host {

    // As a fresh process would find it: no signed-in user, the stand-ins' inputs cleared.
    fun prepare(online: Boolean = true): Application {
        Backend.start()
        Backend.googleSignIn = true
        SignInProvider.account = null
        SignInProvider.idToken = null
        MyApp.token = null
        val app = RuntimeEnvironment.getApplication()
        SignInProvider.register(app)
        setOnline(online)
        return app
    }

    @Suppress("DEPRECATION")
    fun setOnline(online: Boolean) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)

    // The manifest's launcher activity, started as the launcher does.
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    // The screen that [from] started, if any (a permission request is none), started in turn.
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.takeIf { it.component != null }?.let { start(it) }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    // From the launcher to the login screen, whose Google button is pressed for [account].
    fun pressGoogle(account: String?): ActivityLogin {
        SignInProvider.account = account
        val login = next(launch()) as ActivityLogin
        ShadowToast.reset()
        login.binding.btnGoogle.performClick()
        waitFor { login.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        return login
    }

    // A pull to refresh: the layout's own listener runs, as after a swipe.
    fun refresh(activity: Activity) = SwipeRefreshLayout::class.java.getDeclaredField("mListener").run {
        isAccessible = true
        (get(activity.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    // Runs the main looper until [done] holds, giving the backend's answers time to arrive.
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }
}
