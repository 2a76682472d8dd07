/*
 * Two-valued outcome, success or failure, as carried by DownloadResult.
 */
package app.config

enum class ResultStatus{
    SUCCESS,
    FAILURE
}
