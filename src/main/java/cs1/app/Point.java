package cs1.app;

import android.graphics.Canvas;

/**
 * A location on the canvas.  As a shape it draws as a dot, a circle a few
 * pixels across in its fill color.
 */
public class Point extends Shape {
    /**
     * This also sets the hit test: contains accepts points up to 3 pixels from the point, the edge
     * included.
     */
    private static final double DOT_RADIUS = 3;
    private double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this(point.x, point.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Returns this point itself, not a copy, so moving the center moves the point.
     */
    public Point getCenter() {
        return this;
    }

    public void moveTo(double nx, double ny) {
        x = nx;
        y = ny;
    }

    public void moveBy(double dx, double dy) {
        x += dx;
        y += dy;
    }

    /**
     * Moves this point away from (factor > 1) or toward (factor < 1) the center.
     */
    public void scale(double factor, Point center) {
        // Example: (10, 20) scaled by 3 about (0, 0) gives (30, 60); factor 0 collapses onto the
        // center.
        x = center.x + (x - center.x) * factor;
        y = center.y + (y - center.y) * factor;
    }

    /**
     * A point scaled about itself stays where it is.
     */
    public void scale(double factor) {
        scale(factor, this);
    }

    public boolean contains(Point point) {
        return getSquaredDistance(this, point) <= DOT_RADIUS * DOT_RADIUS;
    }

    public void draw(Canvas canvas) {
        // Fill first, then the border, so the border stays visible on top.
        canvas.drawCircle((float) x, (float) y, (float) DOT_RADIUS, customPaint.fillPaint);
        canvas.drawCircle((float) x, (float) y, (float) DOT_RADIUS, customPaint.strokePaint);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
