/*
 * Takes a percent of the shorter side of the packed content size; density is not applied.
 */
package app.shape;

import app.unit.SizeSpec;

/** A corner that is a percent of the content's shorter side (see ShapeCorners.contentSize). */
public final class EdgeTreatment implements EdgeMeasure {
    public final int percent;

    public EdgeTreatment(int percent) {
        this.percent = percent;
    }

    @Override
    public float measure(long contentSize, SizeSpec sizeSpec) {
        float shorter = Math.min(ShapeCorners.width(contentSize), ShapeCorners.height(contentSize));
        // Example: 200x100 content at 50 percent gives 100 * 50 / 100 = 50.
        return shorter * percent / 100f;
    }
}
