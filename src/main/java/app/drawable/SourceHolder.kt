/*
 * Decodes an image held as bytes in two passes. A bounds-only pass finds the size, and a second
 * pass decodes with power-of-two subsampling, followed by an exact scale down to the loader's
 * limit.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.c_2
import java.io.Closeable
import kotlin.math.max
import kotlin.math.roundToInt
import okio.BufferedSource

/** Holds an encoded image's bytes until a DrawableLoader decodes them. */
abstract class SourceHolder : Closeable {
    abstract fun getContext(): c_2

    abstract fun getSource(): BufferedSource

    /**
     * Reads the whole source, closes this holder and decodes the image in the loader's config,
     * shrunk (aspect kept) so its longer side is at most loader.maxSize.
     */
    fun load(loader: DrawableLoader): DrawableResult {
        // use closes the holder whether or not the read succeeds, and both decode passes then work
        // only on the copied bytes.
        val bytes = use { getSource().readByteArray() }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val longest = max(options.outWidth, options.outHeight)
        // An unreadable image leaves both bounds at -1, so this throws IllegalStateException
        // before any real decode.
        check(longest > 0) { "Unable to decode image" }
        // Power-of-two subsampling first, then an exact scale for the rest.
        var sample = 1
        // Example: with longest 300 and maxSize 100, the loop moves to sample 2 (300/2 = 150 ≥
        // 100) and stops at 300/4 = 75 < 100, so the decode comes out at 150 on its long side.
        while (longest / (sample * 2) >= loader.maxSize) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        options.inPreferredConfig = loader.onLoaded.config
        var bitmap = checkNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)) { "Unable to decode image" }
        // A 150x75 decode gives scale 100/150, so the bitmap becomes 100x50; an image already
        // within maxSize gives a scale of at least 1 and is kept as decoded.
        val scale = loader.maxSize.toFloat() / max(bitmap.width, bitmap.height)
        if (scale < 1f) {
            val w = (bitmap.width * scale).roundToInt().coerceAtLeast(1)
            val h = (bitmap.height * scale).roundToInt().coerceAtLeast(1)
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
        }
        return DrawableResult(BitmapDrawable(getContext().getResources(), bitmap), fromCache = false)
    }
}
