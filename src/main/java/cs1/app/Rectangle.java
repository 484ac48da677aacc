/*
 * Models an axis-aligned rectangle by its upper-left and lower-right corners and derives center,
 * width and height from them. Every move or scale must therefore shift both corners together, or
 * the size and center drift apart.
 */
package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Rectangle extends Shape {
    private Point upperLeft;
    private Point lowerRight;

    public Rectangle(double cx, double cy, double w, double h) {
        this(new Point(cx, cy), w, h);
    }

    /**
     * Splits width and height evenly around the center; center (10,20) with w 4 and h 6 gives
     * corners (8,17) and (12,23).
     */
    public Rectangle(Point cen, double w, double h) {
        upperLeft = new Point(cen.getX() - w / 2.0, cen.getY() - h / 2.0);
        lowerRight = new Point(cen.getX() + w / 2.0, cen.getY() + h / 2.0);
    }

    public Point getCenter() {
        double x = (upperLeft.getX() + lowerRight.getX()) / 2.0;
        double y = (upperLeft.getY() + lowerRight.getY()) / 2.0;
        return new Point(x, y);
    }

    public double getWidth() {
        return lowerRight.getX() - upperLeft.getX();
    }

    public double getHeight() {
        return lowerRight.getY() - upperLeft.getY();
    }

    public void moveBy(double dx, double dy) {
        upperLeft.moveBy(dx, dy);
        lowerRight.moveBy(dx, dy);
    }

    /**
     * Uses strict comparisons, so points exactly on an edge are outside.
     */
    public boolean contains(Point point) {
        return (upperLeft.getX() < point.getX() && point.getX() < lowerRight.getX() &&
                upperLeft.getY() < point.getY() && point.getY() < lowerRight.getY());
    }

    public void draw(Canvas canvas) {
        canvas.drawRect((float) upperLeft.getX(), (float) upperLeft.getY(),
                (float) lowerRight.getX(), (float) lowerRight.getY(), customPaint.fillPaint);
        canvas.drawRect((float) upperLeft.getX(), (float) upperLeft.getY(),
                (float) lowerRight.getX(), (float) lowerRight.getY(), customPaint.strokePaint);
    }

    /**
     * The center is taken before either corner moves, so both corners scale about the same point.
     */
    public void scale(double factor) {
        Point cen = getCenter();
        upperLeft.scale(factor, cen);
        lowerRight.scale(factor, cen);
    }

    /**
     * Moves both corners by the difference between the new and current centers, so the size is
     * kept; going from (10,20) to (0,0) shifts each corner by (-10,-20).
     */
    public void moveTo(double cx, double cy) {
        Point newCenter = new Point(cx, cy);
        Point oldCenter = getCenter();

        Point diff = new Point(newCenter.getX() - oldCenter.getX(),
                newCenter.getY() - oldCenter.getY());
        upperLeft.moveBy(diff.getX(), diff.getY());
        lowerRight.moveBy(diff.getX(), diff.getY());
    }

    public String toString() {
        return Utils.getColorName(getFillColor()) +
                ", center " + getCenter() +
                ", W=" + getWidth() +
                ", H=" + getHeight();
    }

}
