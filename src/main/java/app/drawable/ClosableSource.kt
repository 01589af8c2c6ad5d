package app.drawable

import com.bumptech.glide.c_2
import okio.BufferedSource
import util.closeQuietly

class ClosableSource(@JvmField val source: BufferedSource?, @JvmField val context: c_2) : SourceHolder() {
    @JvmField
    var closed = false

    override fun getContext(): c_2 = context

    /**
     * Shares the lock with getSource, so once close has set closed, getSource always fails its
     * check instead of returning the source.
     */
    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
    }

    @Synchronized
    override fun getSource(): BufferedSource {
        check(!closed) { "closed" }
        // No file backs this holder, so a missing source cannot be reopened.
        return source ?: throw NullPointerException()
    }
}
