// Stand-in for an EXIF reader library over android.media.ExifInterface.
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {
    private final ExifInterface exif;

    /** Reads the image's EXIF data; IOException when the stream cannot be read. */
    public ExifReader(InputStream input) throws IOException {
        exif = new ExifInterface(input);
    }

    /** The EXIF orientation (1..8), 1 (normal) when the image has none. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
