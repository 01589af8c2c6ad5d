// Stand-in for Coil's Dimension: one side of an ImageSize, in pixels (PixelDimension) or UNDEFINED.
package size;

public abstract class Dimension {
    public static final Dimension UNDEFINED = new Dimension() {
        @Override
        public String toString() {
            return "Undefined";
        }
    };
}
