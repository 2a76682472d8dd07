/*
 * Callback contract through which ContextRegistry hands out each attached Context.
 */
package app.context

import android.content.Context

interface ContextListener {
    fun onContextAttached(context: Context)
}
