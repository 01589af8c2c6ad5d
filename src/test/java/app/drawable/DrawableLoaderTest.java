/*
 * Checks on Robolectric that a DrawableLoader decodes a PNG written by ImageIO into an okio
 * buffer, and checks the closed-holder and equality rules of its types.
 */
package app.drawable;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.c_2;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.SemaphoreKt;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.LoadOptions;

@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {
    c_2 context = new c_2(RuntimeEnvironment.getApplication());

    @Test
    public void loadsWithinMaxSize() throws Exception {
        Buffer png = new Buffer();
        ImageIO.write(new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB), "png", png.outputStream());
        // One permit; the final assert shows that the load gives it back.
        var semaphore = SemaphoreKt.Semaphore(1, 0);
        DrawableLoader loader = new DrawableLoader(new ClosableSource(png, context),
                new LoadOptions(Bitmap.Config.ARGB_8888), semaphore, 100);
        // runBlocking drives the suspending load from plain Java and returns its result.
        DrawableResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> loader.load(c));
        Bitmap bitmap = ((BitmapDrawable) result.getDrawable()).getBitmap();
        // 300x150 with a limit of 100: subsampling by 2 gives 150x75, then a scale of 2/3 gives
        // 100x50.
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        assertEquals(1, semaphore.getAvailablePermits());
    }

    @Test
    public void closedSourceFailsAndResultsCompare() {
        ClosableSource holder = new ClosableSource(new Buffer(), context);
        holder.close();
        // Closing the holder first makes getSource throw with the message closed.
        assertEquals("closed", assertThrows(IllegalStateException.class, holder::getSource).getMessage());
        BitmapDrawable d = new BitmapDrawable(context.getResources(), (Bitmap) null);
        // Results compare by drawable and fromCache, so in the next line only the flag differs.
        assertEquals(new DrawableResult(d, false), new DrawableResult(d, false));
        assertNotEquals(new DrawableResult(d, false), new DrawableResult(d, true));
    }
}
