/*
 * Reads and writes strings in the private app_prefs file; each prefs() call makes a new wrapper
 * over the same SharedPreferences.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import com.welnorel.fund.helper.MyApp

class PreferenceStore private constructor(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * apply writes to disk asynchronously, and a null value removes the key.
     */
    fun save(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    /**
     * Lets callers write prefs()[key] = value.
     */
    operator fun set(key: String, value: String?) = save(key, value)

    companion object {
        const val SESSION_TOKEN = "sessionToken"

        // The application context, for callers that have no activity at hand yet.
        fun appContext(): Context = MyApp.instance

        fun getInstance() = PreferenceStore(appContext())

        fun prefs() = getInstance()
    }
}
