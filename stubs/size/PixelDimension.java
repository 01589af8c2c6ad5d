// Stand-in for Coil's Dimension.Pixels: a side given in pixels.
package size;

public final class PixelDimension extends Dimension {
    public final int px;

    /**
     * Any px is accepted, zero and negatives included, while Coil's Dimension.Pixels requires px
     * above zero.
     */
    public PixelDimension(int px) {
        this.px = px;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelDimension && ((PixelDimension) o).px == px;
    }

    @Override
    public int hashCode() {
        return px;
    }

    @Override
    public String toString() {
        return String.valueOf(px);
    }
}
