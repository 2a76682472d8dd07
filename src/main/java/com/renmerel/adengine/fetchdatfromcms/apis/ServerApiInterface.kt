/*
 * Declares the Retrofit calls for posting a token pair and for fetching splash and ad settings;
 * each returns a Call that does nothing until the caller enqueues or executes it.
 */
package com.renmerel.adengine.fetchdatfromcms.apis

import com.renmerel.adengine.fetchdatfromcms.modal.AdsApiModal
import com.renmerel.adengine.fetchdatfromcms.modal.SplashData
import com.renmerel.adengine.fetchdatfromcms.modal.TokenModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServerApiInterface {

    /**
     * Form-encoded, so both values travel in the request body as fields rather than in the URL.
     */
    @FormUrlEncoded
    @POST("tokens")
    fun sendTokenToCMS(
        @Field("token") token: String,
        @Field("cmstoken") cmstoken: String,
    ): Call<TokenModel>

    @GET("getsplashcon")
    fun getSplashData(
        @Query("cms_token") cmsToken: String,
    ): Call<SplashData>

    @GET("adserver?")
    fun getAdResult(
        @Query("cmstoken") cmstoken: String,
        @Query("version") version: String,
        ): Call<AdsApiModal>
}
