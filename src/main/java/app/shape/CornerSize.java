/*
 * Converts a fixed dp corner to px by density alone: 8 dp at density 2 is 16 px for any content
 * size.
 */
package app.shape;

import app.unit.SizeSpec;

/** A corner of a fixed size in dp, turned into px by the size spec whatever the content size. */
public final class CornerSize implements EdgeMeasure {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public float measure(long contentSize, SizeSpec sizeSpec) {
        return sizeSpec.toPx(size);
    }
}
