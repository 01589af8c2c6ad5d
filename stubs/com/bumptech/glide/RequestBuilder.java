// Stand-in for Glide's RequestBuilder: loads a File or a drawable resource id into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.request.RequestOptionsBase;

import java.io.File;

/** Loads run at once on the calling thread and give a Drawable; nothing is cached. */
public class RequestBuilder extends RequestOptionsBase {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Context Q;
    public Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.Q = context;
    }

    /** What to load: a File or an Integer drawable resource id. */
    public RequestBuilder y(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Shows the image; a File is center-cropped to the view's size when asked and the view is laid
     * out. A file that can't be decoded clears the view.
     */
    public void into(ImageView view) {
        // A null model throws here, while Glide shows the error or fallback drawable instead.
        if (model instanceof Integer) {
            view.setImageDrawable(Q.getResources().getDrawable((Integer) model, theme != null ? theme : Q.getTheme()));
            return;
        }
        // The file is decoded at full size, while Glide downsamples to the target's size.
        Bitmap bitmap = BitmapFactory.decodeFile(((File) model).getAbsolutePath());
        // A view that has no size yet gets the uncropped bitmap, while Glide waits for the size.
        if (bitmap != null && centerCrop && view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = centerCrop(bitmap, view.getWidth(), view.getHeight());
        }
        view.setImageDrawable(bitmap == null ? null : new BitmapDrawable(Q.getResources(), bitmap));
    }

    /** Scales the bitmap to cover width x height and keeps the middle. */
    static Bitmap centerCrop(Bitmap source, int width, int height) {
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
