/*
 * Declares the Retrofit endpoints behind every proxy in Apiclient: one GET for CRM data, five
 * form-encoded POSTs to the same relative path that differ only in the type Gson parses the reply
 * into, and two GETs that take their input as a query parameter. Each relative path resolves
 * against the base URL of whichever proxy it is called on.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api

import facebook.FacebookSingle
import linkedin.LinkedinSingle
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tiktok.TiktokSingle
import twitter.TwitterSingle
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.CRMData
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.instagram.InstagramSingle
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube.YoutubeSingle
import vimeo.VimeoSingle

interface ApiInterface {
    @GET("getdata")
    fun getCrmData(): Call<CRMData>

    /**
     * The url argument is sent as a form field named url, and a null argument makes Retrofit leave
     * the field out.
     */
    @FormUrlEncoded
    @POST("download")
    fun getfacebookDownloader(
        @Field("url") url: String?
    ): Call<FacebookSingle?>

    @FormUrlEncoded
    @POST("download")
    fun getTiktokDownloader(
        @Field("url") url: String?
    ): Call<TiktokSingle?>

    @FormUrlEncoded
    @POST("download")
    fun getTwitterDownloader(
        @Field("url") url: String?
    ): Call<TwitterSingle?>

    @FormUrlEncoded
    @POST("download")
    fun getLinkedinDownloader(
        @Field("url") url: String?
    ): Call<LinkedinSingle?>

    @FormUrlEncoded
    @POST("download")
    fun getVimeoDownloader(
        @Field("url") url: String?
    ): Call<VimeoSingle?>

    /**
     * videoId is appended as a query parameter, so videoId abc is requested as details?videoId=abc
     * under the calling proxy's base URL.
     */
    @GET("details?")
    fun getYouTubeVideo(@Query("videoId") videoId: String?): Call<YoutubeSingle?>

    @GET("index?")
    fun getInstgramVideo(@Query("url") url: String?): Call<InstagramSingle?>


}
