package app.shape;

public abstract class Shapes {

    public static final ShapeCorners defaultShapes;

    static {
        // A single treatment instance is shared by all four corners
        EdgeTreatment edgeTreatment = new EdgeTreatment(50);
        defaultShapes = new ShapeCorners(edgeTreatment, edgeTreatment, edgeTreatment, edgeTreatment);
    }

    /**
     * Gives the same size to all four corners, which share one CornerSize instance.
     */
    public static final ShapeCorners uniform(float f2) {
        CornerSize cornerSize = new CornerSize(f2);
        return new ShapeCorners(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    /**
     * Each argument becomes its own corner, passed to ShapeCorners in argument order.
     */
    public static final ShapeCorners fromCorners(float f2, float f3, float f4, float f5) {
        return new ShapeCorners(new CornerSize(f2), new CornerSize(f3), new CornerSize(f4), new CornerSize(f5));
    }
}
