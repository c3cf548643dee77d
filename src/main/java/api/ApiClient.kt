/*
 * Builds one Retrofit ApiService on first use, with an HTTPS base URL from the domain_name string
 * resource and Gson decoding bodies.
 */
package api

import com.welnorel.fund.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.PreferenceStore

object ApiClient {

    /**
     * Being lazy, the app context is read only at the first getService() call.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://" + PreferenceStore.appContext().getString(R.string.domain_name) + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getService(): ApiService = apiService
}
