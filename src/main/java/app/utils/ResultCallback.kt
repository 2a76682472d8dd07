/*
 * Declares one callback that receives a possibly null DownloadResult when an operation ends.
 */
package app.utils

import app.config.DownloadResult

interface ResultCallback {
    fun onResult(result: DownloadResult?)
}
