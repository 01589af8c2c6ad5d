// Stand-in for ConstraintLayout's ConstraintSet.Constraint: one view's constraints from XML.
package constraints;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;

public class Constraint {
    public int viewId = View.NO_ID;
    public boolean override;
    public final Layout layout = new Layout();
    public final PropertySet propertySet = new PropertySet();
    public final Group transform = new Group("rotation", "scale", "translation", "elevation", "transformPivot");
    public final Group motion = new Group("animate", "transition", "motion", "pathMotionArc", "drawPath");
    /** Custom attributes by name, as CustomAttributes.parse reads them. */
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    /** Reads android:id ("@+id/name", or "@123" once compiled) and each group's attributes. */
    public void load(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String v = attrs.getAttributeValue(i);
            if ("id".equals(attrs.getAttributeName(i))) {
                viewId = v.contains("/") ? context.getResources().getIdentifier(v.substring(v.indexOf('/') + 1), "id",
                        context.getPackageName()) : Integer.parseInt(v.substring(1));
            }
        }
        layout.load(context, attrs);
        propertySet.load(context, attrs);
        transform.load(context, attrs);
        motion.load(context, attrs);
    }

    /** Keeps the text value of each attribute whose name starts with one of its prefixes. */
    public static class Group {
        public final HashMap<String, String> values = new HashMap<>();
        private final String[] prefixes;

        Group(String... prefixes) {
            this.prefixes = prefixes;
        }

        public void load(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                for (String prefix : prefixes) {
                    if (attrs.getAttributeName(i).startsWith(prefix)) values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
                }
            }
        }
    }

    public static class Layout extends Group {
        public boolean isGuideline;
        public int helperType;
        /** In px; -1 match_parent, -2 wrap_content. */
        public int width = -2, height = -2;

        Layout() {
            super("layout_", "guideline", "barrier", "constraint_referenced_ids");
        }

        @Override
        public void load(Context context, AttributeSet attrs) {
            super.load(context, attrs);
            width = size(context, values.get("layout_width"), width);
            height = size(context, values.get("layout_height"), height);
        }

        private static int size(Context context, String v, int fallback) {
            if (v == null) return fallback;
            if (v.equals("match_parent")) return -1;
            if (v.equals("wrap_content")) return -2;
            float n = Float.parseFloat(v.replaceAll("[a-z]+$", ""));
            // Only dp and dip are scaled; any other unit, sp included, is taken as px, unlike
            // ConstraintLayout, which reads dimensions through TypedArray and converts every unit.
            return Math.round(v.endsWith("dp") || v.endsWith("dip") ? TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, n, context.getResources().getDisplayMetrics()) : n);
        }
    }

    public static class PropertySet extends Group {
        public int visibility = View.VISIBLE;
        public float alpha = 1f;

        PropertySet() {
            super("visibility", "alpha");
        }

        @Override
        public void load(Context context, AttributeSet attrs) {
            super.load(context, attrs);
            // Named or compiled: visible 0, invisible 1, gone 2.
            String v = values.getOrDefault("visibility", "0");
            visibility = v.equals("gone") || v.equals("2") ? View.GONE : v.equals("invisible") || v.equals("1") ? View.INVISIBLE : View.VISIBLE;
            alpha = Float.parseFloat(values.getOrDefault("alpha", "1"));
        }
    }
}
