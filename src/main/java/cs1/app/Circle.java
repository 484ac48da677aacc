/*
 * Models a circle as a center point and a radius. It draws the circle as an oval in its bounding
 * box, and it tests hits with squared distance, so no square root is needed.
 */
package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Circle extends Shape {
    private double radius;
    private Point center;

    public Circle(double cx, double cy, double r) {
        center = new Point(cx, cy);
        radius = r;
    }

    public Circle(Point cen, double r) {
        center = new Point(cen);
        radius = r;
    }

    /**
     * The radius is the distance between the two points; for example, center (0,0) and point (3,4)
     * give a radius of 5.
     */
    public Circle(Point cen, Point pt) {
        double dx = cen.getX() - pt.getX();
        double dy = cen.getY() - pt.getY();
        double r = Math.sqrt(dx * dx + dy * dy);
        center = new Point(cen);
        radius = r;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Returns the stored Point itself. moveBy and moveTo put in a new Point rather than changing
     * this one, so a Point obtained earlier keeps the old position.
     */
    public Point getCenter() {
        return center;
    }

    public void moveBy(double dx, double dy) {
        center = new Point(center.getX() + dx,
                center.getY() + dy);
    }

    public void moveTo(double nx, double ny) {
        center = new Point(nx, ny);
    }

    /**
     * Compares the squared distance with the squared radius, so points exactly on the edge count
     * as inside.
     */
    public boolean contains(Point point) {
        double dist = getSquaredDistance(center, point);
        return (dist <= radius * radius);
    }

    /**
     * The fill is painted first and the border over it, so the outline stays visible.
     */
    public void draw(Canvas canvas) {
        float left = (float) (center.getX() - radius);
        float top = (float) (center.getY() - radius);
        float right = (float) (center.getX() + radius);
        float bottom = (float) (center.getY() + radius);
        canvas.drawOval(left, top, right, bottom, customPaint.fillPaint);
        canvas.drawOval(left, top, right, bottom, customPaint.strokePaint);
    }

    public void scale(double factor) {
        radius *= factor;
    }

    public String toString() {
        return Utils.getColorName(getFillColor()) +
                ", center " + getCenter().toString() +
                ", R=" + radius;
    }
}
