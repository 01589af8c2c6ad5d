// Stand-in for Coil's Size: a width and a height; ORIGINAL leaves both undefined.
package size;

public final class ImageSize {
    public static final ImageSize ORIGINAL = new ImageSize(Dimension.UNDEFINED, Dimension.UNDEFINED);

    public final Dimension width;
    public final Dimension height;

    public ImageSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageSize && ((ImageSize) o).width.equals(width) && ((ImageSize) o).height.equals(height);
    }

    @Override
    public int hashCode() {
        return 31 * width.hashCode() + height.hashCode();
    }

    /** The form memory cache keys record, e.g. "ImageSize(width=100, height=100)". */
    @Override
    public String toString() {
        // Coil's Size, a data class, prints "Size(...)" here instead, so key text differs.
        return "ImageSize(width=" + width + ", height=" + height + ")";
    }
}
