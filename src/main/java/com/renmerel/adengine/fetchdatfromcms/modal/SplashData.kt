/*
 * Gson target for a JSON array of splash entries.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * Extending ArrayList fixes the element type, so Gson can deserialize the array without a
 * TypeToken.
 */
class SplashData : ArrayList<SplashDataItem>()
