// Stand-in for the core library's content-info builder interface (platform or compat form).
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /** The payload to hand to ViewSupport.performReceiveContent. */
    Object build();
}
