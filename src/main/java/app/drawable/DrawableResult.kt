/*
 * Holds a loaded drawable and a flag for whether it came from cache; equality and hash combine
 * both, so the same drawable from cache and from a fresh load are not equal.
 */
package app.drawable

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableResult(
    drawable: BitmapDrawable,
    val fromCache: Boolean
) {
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableResult) return false
        if (drawable != other.drawable) return false
        if (fromCache != other.fromCache) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + fromCache.hashCode()
        return result
    }
}
