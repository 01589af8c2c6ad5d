/*
 * Factory methods for ShapeCorners. The static default puts one EdgeTreatment built with 50 on
 * every corner. uniform shares one CornerSize across all four corners, and fromCorners makes a
 * separate CornerSize for each corner in topStart, topEnd, bottomEnd, bottomStart order.
 */
package app.shape;

public abstract class Shapes {

    public static final ShapeCorners defaultShapes;

    static {
        // A single treatment instance is shared by all four corners
        EdgeTreatment edgeTreatment = new EdgeTreatment(50);
        defaultShapes = new ShapeCorners(edgeTreatment, edgeTreatment, edgeTreatment, edgeTreatment);
    }

    public static final ShapeCorners uniform(float size) {
        CornerSize cornerSize = new CornerSize(size);
        return new ShapeCorners(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    public static final ShapeCorners fromCorners(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        return new ShapeCorners(new CornerSize(topStart), new CornerSize(topEnd), new CornerSize(bottomEnd), new CornerSize(bottomStart));
    }
}
