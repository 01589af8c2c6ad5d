/*
 * Checks corner sizes on 200x100 content at density 2.
 */
package app.shape;

import static org.junit.Assert.assertArrayEquals;

import app.unit.SizeSpec;
import org.junit.Test;

public class ShapesTest {
    final SizeSpec spec = new SizeSpec(2f);

    @Test
    public void defaultShapesAreHalfTheShorterSide() {
        // Default corners follow the shorter side, not density: half of 100 is 50.
        assertArrayEquals(new float[] {50, 50, 50, 50}, Shapes.defaultShapes.measure(200, 100, spec), 0f);
    }

    @Test
    public void fixedCornersScaleBySpecInOrder() {
        assertArrayEquals(new float[] {16, 16, 16, 16}, Shapes.uniform(8).measure(200, 100, spec), 0f);
        // Fixed corners are doubled by density 2 and keep argument order, so 1, 2, 3, 4 become 2,
        // 4, 6, 8.
        assertArrayEquals(new float[] {2, 4, 6, 8}, Shapes.fromCorners(1, 2, 3, 4).measure(200, 100, spec), 0f);
    }
}
