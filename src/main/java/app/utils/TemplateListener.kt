package app.utils

/**
 * Told once whether a template was prepared.
 */
interface TemplateListener {
    fun onSuccess()
    fun onFailure(error: String)
}
