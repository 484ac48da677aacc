package cs1.app;

/**
 * A polygon of three corners.
 */
public class Triangle extends Polygon {

    /**
     * Corners keep the order given; the center is their average, as for any polygon.
     */
    public Triangle(double x1, double y1, double x2, double y2, double x3, double y3) {
        super(x1, y1, x2, y2, x3, y3);
    }
}
