package app.utils

import android.net.Uri

/**
 * File storage operations visible within this module. copyFiles reports completion through an
 * optional callback, and readBytes may return null.
 */
internal interface FileStore {
    /**
     * Delete the specified files
     *
     * @param paths A List of paths to the files to delete
     */
    fun deleteFiles(paths: List<String>)

    /**
     * Copy files from the store to another location
     *
     * @param paths Input paths
     * @param output Output
     * @param callback callback After completion
     */
    fun copyFiles(paths: List<String>, output: String, callback: ResultCallback?)

    /**
     * Return a content URI for a given file path.
     * @param path the local filesystem path to the file
     * @return The corresponding content URI.
     */
    fun getUriForPath(path: String): Uri

    /**
     * Read a file into a byte array.
     *
     * @param path Path of the file to read
     * @return A byte array containing the file data
     */
    fun readBytes(path: String): ByteArray?
}
