// Stand-in for the image loader's closeQuietly extension: closes, ignoring checked exceptions.
package util

import java.io.Closeable

/** Closes this; a RuntimeException is rethrown, any other exception is ignored. */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}
