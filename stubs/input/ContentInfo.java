// Stand-in for the core library's input-content-info compat wrapper over android.view.inputmethod.InputContentInfo.
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfo {
    private final InputContentInfo info;

    public ContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Always wraps the platform InputContentInfo (API 25+), unlike InputContentInfoCompat,
        // which has a pre-25 fallback.
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /** Asks for temporary read permission on the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    /** The platform InputContentInfo (a Parcelable). */
    public Object unwrap() {
        return info;
    }
}
