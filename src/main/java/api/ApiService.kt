package api

import com.google.gson.Gson
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.io.IOException

interface ApiService {

    @POST("api/login")
    suspend fun login(@Body body: Map<String, String>): Response<ApiResponse>

    @POST("api/notification-token")
    suspend fun registerToken(@Header("Authorization") session: String, @Body body: Map<String, String>): Response<ApiResponse>
}

// google is false when the backend offers no Google sign-in.
class ApiResponse(val token: String?, val message: String?, val google: Boolean?)

// The body of a successful answer; a refusal throws with the backend's message.
fun Response<ApiResponse>.answer(): ApiResponse =
    body() ?: throw IOException(Gson().fromJson(errorBody()?.charStream(), ApiResponse::class.java)?.message ?: message())
