// Stand-in for the GreedyGame SDK's hash helper (app.common.HashUtils): names files after their urls.
package app.common

import java.security.MessageDigest

object HashUtils {
    /** MD5 of the text as lower-case hex. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
