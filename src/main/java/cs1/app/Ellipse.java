/*
 * Models an axis-aligned ellipse by its center and two half-extents. Hit testing uses the ellipse
 * equation, and drawing paints an oval in the box those extents bound.
 */
package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Ellipse extends Shape {
    private Point center;
    private double width;
    private double height;

    public Ellipse(double cx, double cy, double width, double height) {
        this(new Point(cx, cy), width, height);
    }

    public Ellipse(Point cen, double width, double height) {
        center = new Point(cen);
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Point getCenter() {
        return new Point(center);
    }

    public void moveBy(double dx, double dy) {
        center = new Point(center.getX() + dx,
                center.getY() + dy);
    }

    public void moveTo(double cx, double cy) {
        center = new Point(cx, cy);
    }

    /**
     * Width and height act as the horizontal and vertical semi-axes here, the same as in draw. For
     * width 4, height 2 and a point offset (2,1) from the center, tmp is 0.25 + 0.25 = 0.5, so the
     * point is inside.
     */
    public boolean contains(Point point) {
        double dx = point.getX() - center.getX();
        double dy = point.getY() - center.getY();
        double tmp = (dx * dx) / (width * width) + (dy * dy) / (height * height);
        return tmp <= 1;
    }

    /**
     * The box reaches width on each side of the center, so the drawn oval is twice width across;
     * for example, width 10 at x 50 spans 40 to 60.
     */
    public void draw(Canvas canvas) {
        float left = (float) (center.getX() - width);
        float top = (float) (center.getY() - height);
        float right = (float) (center.getX() + width);
        float bottom = (float) (center.getY() + height);
        canvas.drawOval(left, top, right, bottom, customPaint.fillPaint);
        canvas.drawOval(left, top, right, bottom, customPaint.strokePaint);
    }

    /**
     * Both semi-axes grow by the same factor about the fixed center, so the shape keeps its
     * proportions.
     */
    public void scale(double factor) {
        width *= factor;
        height *= factor;
    }

    public String toString() {
        return Utils.getColorName(getFillColor()) +
                ", center " + getCenter().toString() +
                ", W=" + width + ", H=" + height;
    }

}
