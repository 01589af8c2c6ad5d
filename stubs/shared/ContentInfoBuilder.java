// Stand-in for the core library's API 31+ content-info builder over android.view.ContentInfo.Builder.
package shared;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import view.ContentBuilder;

/**
 * Forwards each call to the platform builder; unlike androidx's version, it has no setFlags.
 */
public final class ContentInfoBuilder implements ContentBuilder {
    private final ContentInfo.Builder builder;

    public ContentInfoBuilder(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    /** An android.view.ContentInfo. */
    @Override
    public Object build() {
        return builder.build();
    }
}
