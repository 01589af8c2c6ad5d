// Stand-in for the font-request callback of androidx.core's font loading: told the typeface, or why none came.
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFontRequestFailed(int reason);
}
