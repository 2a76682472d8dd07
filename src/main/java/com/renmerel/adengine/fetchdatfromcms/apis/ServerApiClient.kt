package com.renmerel.adengine.fetchdatfromcms.apis

import retrofit2.Retrofit
import td.a_2

/**
 * The three clients differ only in base URL; each is built on first access.
 */
object ServerApiClient {
    /**
     * Retrofit requires the base URL to end with "/"; relative paths in ServerApiInterface resolve
     * against it.
     */
    private val retrofitServerClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example/public/api/adserver/")//BASE_URL
            .addConverterFactory(a_2.f())
            .build()
    }

    val serverApi: ServerApiInterface by lazy {
        retrofitServerClient.create(ServerApiInterface::class.java)
    }

    private val retrofitServerAdClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example/public/api/")
            .addConverterFactory(a_2.f())
            .build()
    }

    val serverAdApi: ServerApiInterface by lazy {
        retrofitServerAdClient.create(ServerApiInterface::class.java)
    }

    private val retrofitServerSplashClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example/adserver/public/api/")
            .addConverterFactory(a_2.f())
            .build()
    }

    val serverSplashApi: ServerApiInterface by lazy {
        retrofitServerSplashClient.create(ServerApiInterface::class.java)
    }
}
