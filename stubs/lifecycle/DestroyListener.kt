// Stand-in for the GreedyGame SDK's internal destroy hook; the one DestroyListener for all of ads/init.
package lifecycle

interface DestroyListener {
    /** Called when the SDK is destroyed; by default it resets what the listener holds. */
    fun onDestroy() = reset()

    /** Drops what the listener holds. */
    fun reset() {}
}
