/*
 * Models a straight line by its two endpoints, moving and scaling both together. A point counts as
 * touching when it lies within two units of the line through the endpoints.
 */
package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Line extends Shape {
    /**
     * Kept squared so contains can compare without a square root; 2*2 means within 2 units.
     */
    private double TOUCH_DIST_SQR = 2 * 2;
    private Point p1, p2;

    public Line(double x1, double y1, double x2, double y2) {
        this(new Point(x1, y1), new Point(x2, y2));
    }

    public Line(Point p, Point q) {
        p1 = new Point(p);
        p2 = new Point(q);
    }

    /**
     * Returns a new Point each time, so changing the result does not move the line's stored
     * endpoint.
     */
    public Point getP1() {
        return new Point(p1);
    }

    public Point getP2() {
        return new Point(p2);
    }

    @Override
    public Point getCenter() {
        double cx = (p1.getX() + p2.getX()) / 2.0;
        double cy = (p1.getY() + p2.getY()) / 2.0;
        return new Point(cx, cy);
    }

    @Override
    public void moveBy(double dx, double dy) {
        p1.moveBy(dx, dy);
        p2.moveBy(dx, dy);
    }

    /**
     * Shifts both endpoints by the gap between the wanted and current midpoints, which keeps the
     * length and direction unchanged.
     */
    @Override
    public void moveTo(double cx, double cy) {
        Point newCenter = new Point(cx, cy);
        Point oldCenter = getCenter();

        Point diff = new Point(newCenter.getX() - oldCenter.getX(),
                newCenter.getY() - oldCenter.getY());
        p1.moveBy(diff.getX(), diff.getY());
        p2.moveBy(diff.getX(), diff.getY());
    }

    public static boolean isClose(double left, double right) {
        double ERROR = .001;
        return Math.abs(left - right) < ERROR;
    }

    @Override
    public boolean contains(Point point) {
        // Notation
        // line endpoints (x1, y1), (x2, y2)
        // point is p (x0, y0)

        // distance from head of vector to point, square it
        double x1x2 = p2.getX() - p1.getX();
        double y1y2 = p2.getY() - p1.getY();
        double x0x1 = p1.getX() - point.getX();
        double y0y1 = p1.getY() - point.getY();
        // numer is the cross product of the line direction and the vector from the point, and
        // numer squared over the squared length gives the squared perpendicular distance. For p1
        // (0,0), p2 (10,0) and point (5,1), numer is -10, denom 100 and dist_sq 1, which is under
        // 4, so the result is true.
        double numer = x1x2 * y0y1 - x0x1 * y1y2;
        double denom = x1x2 * x1x2 + y1y2 * y1y2;
        // avoid divide by zero
        if (isClose(denom, 0)) {
            // Endpoints closer than about 0.03 give a squared length below 0.001, so such a line
            // contains no point.
            return false;
        }
        // result is dist_sq
        double dist_sq = (numer * numer / denom);
        return dist_sq < TOUCH_DIST_SQR;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine((float) p1.getX(), (float) p1.getY(),
                (float) p2.getX(), (float) p2.getY(), customPaint.fillPaint);
        canvas.drawLine((float) p1.getX(), (float) p1.getY(),
                (float) p2.getX(), (float) p2.getY(), customPaint.strokePaint);
    }

    @Override
    public void scale(double factor) {
        // Note that this moves the p1,p2 points; the center is taken once, before either moves,
        // so both scale about the same point.
        Point cen = getCenter();
        p1.scale(factor, cen);
        p2.scale(factor, cen);
    }

    @Override
    public String toString() {
        return Utils.getColorName(getFillColor()) + ", " + p1 + "--" + p2;
    }
}
