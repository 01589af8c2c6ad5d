// Stand-in for androidx.core's TypefaceResult: a font request's typeface or failure code.
package fonts;

import android.graphics.Typeface;

public class FontRequestResult {
    /** 0 when the typeface was retrieved. */
    public final int resultCode;
    public final Typeface typeface;

    public FontRequestResult(int resultCode, Typeface typeface) {
        this.resultCode = resultCode;
        this.typeface = typeface;
    }
}
