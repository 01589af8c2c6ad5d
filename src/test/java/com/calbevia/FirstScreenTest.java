/*
 * Renders whatever the launcher activity draws after startup settles, using native graphics so the
 * bitmap holds real pixels. After the PNG is written, printTexts walks the decor view depth-first
 * and logs each non-empty shown TextView. The launcher class is read from the package manager's
 * launch intent, so nothing here is tied to one activity.
 */
package com.calbevia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: launches the activity that the manifest names as launcher and saves a picture
 * of its first screen (system property "screen", default target/first-screen.png), printing the
 * visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreenTest {

    /**
     * Recursion stops at the first hidden view, so nothing under a hidden container is printed
     * even if its own flags say visible.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped, which keeps blank labels and empty inputs out of the log.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void launcherShowsFirstScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry. It is also passed to the
        // activity, so the activity starts with the intent it would get from a launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during startup, such as fragment transactions and layout passes, so the
        // decor view has its final size and content.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw, so the test asserts a laid-out
        // window first.
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is made absolute so the printed location can be found whatever the working
        // directory is.
        File file = new File(System.getProperty("screen", "target/first-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
        printTexts(root);
    }
}
