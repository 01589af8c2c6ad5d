// Stand-in for ConstraintLayout's ConstraintAttribute.parse.
package constraints;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

public class CustomAttributes {
    /** Puts attributeName (or methodName) with its typed value; a method has none. */
    public static void parse(Context context, XmlPullParser parser, Map<String, Object> custom) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        String name = null;
        Object value = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String v = attrs.getAttributeValue(i);
            switch (attrs.getAttributeName(i)) {
                case "attributeName": case "methodName": name = v; break;
                case "customFloatValue": value = Float.parseFloat(v); break;
                case "customIntegerValue": value = Integer.parseInt(v); break;
                case "customBoolean": value = Boolean.parseBoolean(v); break;
                case "customColorValue": value = Color.parseColor(v); break;
                case "customStringValue": value = v; break;
                // customDimension, customPixelDimension, customColorDrawableValue and
                // customReference leave the value null here, unlike ConstraintLayout, which parses
                // them too.
                default: break;
            }
        }
        if (name != null) custom.put(name, value);
    }
}
