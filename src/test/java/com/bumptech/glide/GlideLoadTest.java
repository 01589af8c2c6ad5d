package com.bumptech.glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideLoadTest {
    /** Loads as MessageListAdapter does. */
    static Bitmap show(Context context, File file, ImageView view) {
        RequestManager m = Glide.get(context).u.b(context);
        ((RequestBuilder) new RequestBuilder(m.q, m, Drawable.class, m.r).y(file).h()).into(view);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void intoShowsTheFileCroppedToALaidOutView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] pixels = new int[800];
        for (int i = 0; i < 800; i++) {
            pixels[i] = (i % 40 + 10) / 20 == 1 ? Color.GREEN : Color.BLUE;
        }
        File file = new File(context.getFilesDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(40, show(context, file, new ImageView(context)).getWidth());
        ImageView square = new ImageView(context);
        square.layout(0, 0, 10, 10);
        Bitmap shown = show(context, file, square);
        assertEquals(10, shown.getHeight());
        assertEquals(Color.GREEN, shown.getPixel(1, 5));
    }
}
