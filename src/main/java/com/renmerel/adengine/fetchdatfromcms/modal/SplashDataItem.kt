/*
 * One splash entry as parsed by Gson.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * None of the fields is annotated, so the property names also serve as the JSON keys.
 */
data class SplashDataItem(
    val cms_token: String,
    val id: Int,
    val image: String
)
