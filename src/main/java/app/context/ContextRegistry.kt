/*
 * Keeps one current Context and tells every registered listener whenever a Context is attached, so
 * listeners registered later still receive the current one.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextRegistry {

    @Volatile // Ensure that the context change is visible to all threads.
    private var context: Context? = null

    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun addListener(listener: ContextListener) {
        // A listener added after attachment is notified at once, before it joins the set.
        context?.let { listener.onContextAttached(it) }
        listeners.add(listener)
    }

    fun attachContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAttached(context) }
    }

    fun detachContext() {
        // Detaching notifies no listener.
        this.context = null
    }

    fun getContext(): Context? {
        return this.context
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

}
