// Stand-in for androidx.profileinstaller's delayed install task: writes the app's start-up profile after launch.
package androidx.appcompat.app;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class k_2 implements Runnable {
    private final Context context;
    private final int kind;

    public k_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Kind 1: off the main thread, installs the profile once per app update. */
    @Override
    public void run() {
        if (kind == 1) {
            new Thread(this::install).start();
        }
    }

    /**
     * Copies assets/dexopt/baseline.prof to ART's current profile of this package, unless the marker in the
     * files dir says this app update already has it. Without the asset or write access nothing is installed.
     */
    private void install() {
        File marker = new File(context.getFilesDir(), "profile_installed");
        try (InputStream in = context.getAssets().open("dexopt/baseline.prof")) {
            String update = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
            if (marker.exists() && new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8).equals(update)) {
                return;
            }
            // The asset is copied byte for byte; androidx.profileinstaller first transcodes it to
            // the device's ART profile format, using baseline.profm where needed.
            File profile = new File("/data/misc/profiles/cur/0/" + context.getPackageName() + "/primary.prof");
            try (OutputStream out = new FileOutputStream(profile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Files.write(marker.toPath(), update.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | PackageManager.NameNotFoundException e) {
            // No profile to install, or no access to ART's profile: the app runs without it.
        }
    }
}
