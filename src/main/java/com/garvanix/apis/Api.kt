package com.garvanix.apis

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one entry point to the app's server: builds the Retrofit services, holds the server address
 * and the signed-in user's token, and resolves the relative image paths the server hands out.
 * Members are @JvmStatic so Java callers use them as plain statics, e.g. Api.create(ArticleApi.class).
 */
object Api {

    /**
     * The server's address, ending in "/". It is a setting, not a constant: it starts from the
     * system property "garvanix.api" so a start command or a test can point the app at its own
     * server, and may be changed later; services created afterwards use the new address.
     */
    @JvmStatic
    var baseUrl: String = withSlash(System.getProperty("garvanix.api", "http://127.0.0.1:8080/"))
        set(value) {
            field = withSlash(value)
        }

    /**
     * The signed-in user's token, sent as the "token" header on every request so the server knows
     * whose likes, follows and lists are meant; null while signed out, when no header is sent.
     * Whoever signs the user in or out keeps it current.
     */
    @JvmStatic
    @Volatile
    var token: String? = null

    private val gson = Gson()

    // Built lazily for the address it was made with, and rebuilt when baseUrl has changed since.
    private var retrofit: Retrofit? = null
    private var retrofitUrl: String? = null

    /**
     * One client is shared by every rebuilt Retrofit, so the token header and the timeouts apply
     * whatever the address.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                // Read once per request, so the check and the header see the same value. A login
                // or logout also reaches services created earlier.
                val current = token
                chain.proceed(
                    if (current.isNullOrEmpty()) request
                    else request.newBuilder().header("token", current).build()
                )
            }
            .build()
    }

    /**
     * A Retrofit implementation of [service], one of the interfaces in this package. Each call
     * returns an RxJava 2 Observable that runs the request when subscribed and emits the parsed
     * reply once.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit().create(service)

    /**
     * The Gson instance the replies are parsed with, shared so callers parsing nested JSON strings
     * (chat messages, payment parameters) read them the same way.
     */
    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * The full address of an image the server named. Absolute http(s) addresses and blank values
     * come back unchanged; a relative path such as "upload/a.jpg" or "/upload/a.jpg" is resolved
     * against [baseUrl]. Applying it twice gives the same result as once.
     */
    @JvmStatic
    fun imgUrl(path: String?): String? {
        if (path.isNullOrBlank()) return path
        val trimmed = path.trim()
        if (trimmed.startsWith("http://", true) || trimmed.startsWith("https://", true)) return trimmed
        val base = HttpUrl.parse(baseUrl) ?: return trimmed
        return base.resolve(trimmed)?.toString() ?: trimmed
    }

    /**
     * Synchronized so that concurrent callers neither build twice nor see retrofit and retrofitUrl
     * out of step.
     */
    @Synchronized
    private fun retrofit(): Retrofit {
        // Read once, so the check and the builder use the same address even if baseUrl changes
        // meanwhile.
        val url = baseUrl
        val current = retrofit
        if (current != null && retrofitUrl == url) return current
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .also {
                retrofit = it
                retrofitUrl = url
            }
    }

    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
