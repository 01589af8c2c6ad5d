// Stand-in for RevenueCat's DiagnosticsTracker: stores diagnostics events in a file, one JSON line each.
package com.revenuecat.purchases.common.diagnostics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class DiagnosticsTracker {
    private final File store;

    public DiagnosticsTracker(File store) {
        this.store = store;
    }

    /** Appends the entry to the tracker's store; a store that cannot be written loses it. */
    public static void a(DiagnosticsTracker tracker, DiagnosticsEntry entry) {
        try (Writer writer = new FileWriter(tracker.store, true)) {
            writer.write(entry + "\n");
        } catch (IOException e) {
            // Diagnostics are best effort.
        }
    }
}
