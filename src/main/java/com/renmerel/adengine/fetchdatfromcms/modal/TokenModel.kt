/*
 * Wraps one message string as an immutable value with generated equality.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class TokenModel (val message: String)
