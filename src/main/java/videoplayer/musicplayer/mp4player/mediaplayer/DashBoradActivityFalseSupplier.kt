package videoplayer.musicplayer.mp4player.mediaplayer

// Fallback for navigating up: never handles it
object DashBoradActivityFalseSupplier : () -> Boolean {
    /**
     * Stateless, so this single instance can be shared by every caller.
     */
    override fun invoke(): Boolean = false
}
