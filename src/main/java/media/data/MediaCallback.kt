package media.data

/** Receives the choice made in a list: the row's position and the link it carries. */
interface MediaCallback {
    fun onResult(tag: Int, url: String)
}
