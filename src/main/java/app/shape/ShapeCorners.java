/*
 * Holds one measure per corner and evaluates all four against a single content size. The size is
 * packed into a long so that each measure receives width and height in one argument.
 */
package app.shape;

import app.unit.SizeSpec;

/**
 * A shape's four corners, kept in the order given: top start, top end, bottom end, bottom start.
 */
public final class ShapeCorners {
    public final EdgeMeasure topStart;
    public final EdgeMeasure topEnd;
    public final EdgeMeasure bottomEnd;
    public final EdgeMeasure bottomStart;

    public ShapeCorners(EdgeMeasure topStart, EdgeMeasure topEnd, EdgeMeasure bottomEnd, EdgeMeasure bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /**
     * Packs a content size for EdgeMeasure.measure: the width's float bits in the high 32 bits,
     * the height's in the low 32 bits.
     */
    public static long contentSize(float width, float height) {
        // The height's bits are masked to 32 bits because a negative float has its sign bit set;
        // unmasked, the int would sign-extend and overwrite the width's bits.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float width(long contentSize) {
        // The unsigned shift brings the width's bits down and the int cast keeps them exactly,
        // while height's cast simply keeps the low half.
        return Float.intBitsToFloat((int) (contentSize >>> 32));
    }

    public static float height(long contentSize) {
        return Float.intBitsToFloat((int) contentSize);
    }

    /** The four corner sizes in px for a width x height content, in corner order. */
    public float[] measure(float width, float height, SizeSpec sizeSpec) {
        long size = contentSize(width, height);
        return new float[] {
            topStart.measure(size, sizeSpec), topEnd.measure(size, sizeSpec),
            bottomEnd.measure(size, sizeSpec), bottomStart.measure(size, sizeSpec)
        };
    }
}
