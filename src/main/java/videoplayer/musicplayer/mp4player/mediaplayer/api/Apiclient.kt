/*
 * Creates ApiInterface proxies on first use, one per remote service, each from its own Retrofit
 * with a base URL read from a JVM system property or its default. Every service except the CRM one
 * gets an OkHttp client whose interceptor adds fixed headers to each request. Reading a proxy
 * builds its Retrofit, which reads a client getter that assembles a fresh client, and Retrofit
 * rejects a base URL that lacks a trailing slash.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object Apiclient {



    /**
     * Backed by retrofitcrm, which sets no custom client, so requests through it carry none of the
     * headers added by the interceptors below.
     */
    val apiCRMData: ApiInterface by lazy {
        retrofitcrm.create(ApiInterface::class.java)
    }

    val apiAllMedia: ApiInterface by lazy {
        retrofitAll.create(ApiInterface::class.java)
    }

    /**
     * Uses the same interface and the same kind of client as apiAllMedia, but its base path ends
     * in rapid_download/, so the relative download endpoint resolves one level deeper.
     */
    val apiAllMediaAdvance: ApiInterface by lazy {
        retrofitAllAdvanced.create(ApiInterface::class.java)
    }

    val apiYoutube: ApiInterface by lazy {
        retrofitYoutube.create(ApiInterface::class.java)
    }

    val apiInstagram: ApiInterface by lazy {
        retrofitInstagram.create(ApiInterface::class.java)
    }

    private val retrofitcrm: Retrofit by lazy {
        Retrofit.Builder()

                .baseUrl(System.getProperty("crm.base.url", "https://crm.example/public/api/"))

                .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    /**
     * Each lazy Retrofit reads okHttpClientAllMedia once, and because that getter builds a new
     * client on every read, retrofitAll and retrofitAllAdvanced end up with separate client
     * instances and connection pools.
     */
    internal val retrofitAll: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("downloader.allmedia.base.url", "https://any-media-downloader-downloader-anything-from-anywhere.p.rapidapi.com/"))
            .client(okHttpClientAllMedia)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    internal val retrofitAllAdvanced: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("downloader.allmedia.advance.base.url", "https://any-media-downloader-downloader-anything-from-anywhere.p.rapidapi.com/rapid_download/"))
            .client(okHttpClientAllMedia)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    internal val retrofitYoutube: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("downloader.youtube.base.url", "https://youtube-media-downloader.p.rapidapi.com/v2/video/"))
            .client(okHttpClientYoutube)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    internal val retrofitInstagram: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("downloader.instagram.base.url", "https://instagram-downloader.p.rapidapi.com/"))
            .client(okHttpClientInstagram)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Registers an application interceptor that copies each outgoing request and appends
     * content-type, key and host headers before passing it down the chain. addHeader appends
     * rather than replaces, so an existing header of the same name is kept alongside the new one.
     */
    private fun addHeaderAllMedia(httpClient: OkHttpClient.Builder) {
        httpClient.interceptors().add(Interceptor { chain ->
            val original = chain.request()
            val request =
                original.newBuilder()
                    .addHeader("content-type", "application/x-www-form-urlencoded")
                    .addHeader("X-RapidAPI-Key", "YOUR_ALLMEDIA_RAPIDAPI_KEY")
                    .addHeader("X-RapidAPI-Host", "any-media-downloader-downloader-anything-from-anywhere.p.rapidapi.com")
                    .build()

            chain.proceed(request)
        })
    }

    /**
     * Follows the same pattern as addHeaderAllMedia, with the host header naming the Instagram
     * downloader service.
     */
    private fun addHeaderInstagram(httpClient: OkHttpClient.Builder) {
        httpClient.interceptors().add(Interceptor { chain ->
            val original = chain.request()
            val request =
                original.newBuilder()
                    .addHeader("content-type", "application/x-www-form-urlencoded")
                    .addHeader("X-RapidAPI-Key", "YOUR_RAPIDAPI_KEY")
                    .addHeader("X-RapidAPI-Host", "instagram-downloader.p.rapidapi.com")
                    .build()

            chain.proceed(request)
        })
    }

    private fun addHeaderYoutube(httpClient: OkHttpClient.Builder) {
        httpClient.interceptors().add(Interceptor { chain ->
            val original = chain.request()
            val request =
                original.newBuilder()
                    .addHeader("content-type", "application/x-www-form-urlencoded")
                    .addHeader("X-RapidAPI-Key", "YOUR_RAPIDAPI_KEY")
                    .addHeader("X-RapidAPI-Host", "youtube-media-downloader.p.rapidapi.com")
                    .build()

            chain.proceed(request)
        })
    }

    /**
     * This is a computed property, not a cached one: each access creates a new builder, installs
     * the header interceptor and returns a distinct client.
     */
    private val okHttpClientAllMedia: OkHttpClient
        get() {
            val httpClient = OkHttpClient.Builder()
            addHeaderAllMedia(httpClient)
            return httpClient.build()
        }

    private val okHttpClientInstagram: OkHttpClient
        get() {
            val httpClient = OkHttpClient.Builder()
            addHeaderInstagram(httpClient)
            return httpClient.build()
        }

    private val okHttpClientYoutube: OkHttpClient
        get() {
            val httpClient = OkHttpClient.Builder()
            addHeaderYoutube(httpClient)
            return httpClient.build()
        }
}
