/*
 * Builds three Retrofit clients that differ only in base URL, each read from a system property
 * with a fallback default and decoded with Gson, and exposes one ServerApiInterface proxy per
 * client. All three proxies share the same interface, so the caller picks the server base by
 * choosing which property it calls through.
 */
package com.renmerel.adengine.fetchdatfromcms.apis

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServerApiClient {
    /**
     * Built on first access, and the system property is read only then, so setting it later has no
     * effect.
     */
    private val retrofitServerClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("cms.base.url", "https://api.backend.example/public/api/adserver/"))//BASE_URL
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val serverApi: ServerApiInterface by lazy {
        retrofitServerClient.create(ServerApiInterface::class.java)
    }

    private val retrofitServerAdClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("cms.ad.url", "https://api.backend.example/public/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val serverAdApi: ServerApiInterface by lazy {
        retrofitServerAdClient.create(ServerApiInterface::class.java)
    }

    private val retrofitServerSplashClient: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("cms.splash.url", "https://api.backend.example/adserver/public/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val serverSplashApi: ServerApiInterface by lazy {
        retrofitServerSplashClient.create(ServerApiInterface::class.java)
    }
}
