// Stand-in for RevenueCat's DiagnosticsEntry: one named diagnostics event with its properties.
package com.revenuecat.purchases.common.diagnostics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DiagnosticsEntry {
    public final String name;
    public final Map<String, Object> properties;

    public DiagnosticsEntry(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** The entry as one JSON line. */
    @Override
    public String toString() {
        Map<String, Object> json = new HashMap<>(properties);
        json.put("name", name);
        return new JSONObject(json).toString();
    }
}
