package view.util

/**
 * One deferred piece of work kept in an ActionList.
 */
internal fun interface Action {
    fun run()
}
