/*
 * Models an axis-aligned square by a center and a side length. Hit testing and drawing both use
 * half the side on each side of the center.
 */
package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Square extends Shape {
    Point center;
    double side;

    public Square(double cx, double cy, double s) {
        this(new Point(cx, cy), s);
    }

    /**
     * Keeps the given Point itself, so moveBy and moveTo change that caller's Point, and a later
     * change to that Point moves the square.
     */
    public Square(Point cen, double s) {
        center = cen;
        side = s;
    }

    public int getColor() {
        return getFillColor();
    }

    /**
     * Sets only the fill paint, so the border keeps its own color.
     */
    public void setColor(int color) {
        customPaint.fillPaint.setColor(color);
    }

    public Point getCenter() {
        return center;
    }

    public double getSide() {
        return side;
    }

    public void moveBy(double dx, double dy) {
        center.moveBy(dx, dy);
    } // (delta x,delta y)

    public void moveTo(double nx, double ny) {
        center.moveTo(nx, ny);
    }

    /**
     * Strict bounds leave the edges outside; side 10 at (50,50) covers x and y strictly between 45
     * and 55.
     */
    public boolean contains(Point point) {
        double halfSize = side / 2;
        boolean containsX = point.getX() > center.getX() - halfSize && point.getX() < center.getX() + halfSize;
        boolean containsY = point.getY() > center.getY() - halfSize && point.getY() < center.getY() + halfSize;
        return containsX && containsY;
    }

    public void draw(Canvas canvas) {
        double halfSize = side / 2;
        float left = (float) (center.getX() - halfSize);
        float top = (float) (center.getY() - halfSize);
        float right = (float) (center.getX() + halfSize);
        float bottom = (float) (center.getY() + halfSize);
        canvas.drawRect(left, top, right, bottom, customPaint.fillPaint);
        canvas.drawRect(left, top, right, bottom, customPaint.strokePaint);
    }

    /**
     * Only the side changes, and the center stays where it is, so the square grows or shrinks
     * around it.
     */
    public void scale(double factor) {
        side *= factor;
    }

    public String toString() {
        return Utils.getColorName(getFillColor()) +
                ", center " + center +
                ", S=" + side;
    }
}
