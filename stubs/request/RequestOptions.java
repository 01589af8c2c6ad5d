// Stand-in for Coil's Options: the resolved size a request is loaded at.
package request;

import size.ImageSize;

public final class RequestOptions {
    public final ImageSize size;

    public RequestOptions(ImageSize size) {
        this.size = size;
    }
}
