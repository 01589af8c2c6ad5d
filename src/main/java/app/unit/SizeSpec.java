/*
 * Converts dp to px with one multiplication: at density 2, 8 dp is 16 px.
 */
package app.unit;

/** Screen density: how many pixels one dp takes. */
public final class SizeSpec {
    public final float density;

    public SizeSpec(float density) {
        this.density = density;
    }

    public float toPx(float dp) {
        return dp * density;
    }
}
