/*
 * Declares one callback that receives a possibly null Throwable when something fails.
 */
package app.utils

interface ErrorCallback {
    fun onError(error: Throwable?)
}
