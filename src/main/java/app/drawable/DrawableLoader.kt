/*
 * Loads a drawable from a source holder while holding a semaphore permit, which bounds how many
 * loads run at once; the permit is released even when loading fails.
 */
package app.drawable

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import request.LoadOptions

class DrawableLoader(val holder: SourceHolder, val onLoaded: LoadOptions, val semaphore: Semaphore, val maxSize: Int) {

    suspend fun load(): DrawableResult {
        semaphore.acquire()
        try {
            return runInterruptible(EmptyCoroutineContext) { holder.load(this) }
        }finally {
            semaphore.release()
        }
    }
}
