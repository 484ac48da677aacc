/*
 * Builds a closed shape from corner points, then moves, scales, hit-tests and draws it by working
 * on those corners. moveTo and scale both rely on getCenter, the mean of the corners, so each
 * transform shifts or stretches the corners about that mean. contains applies the even-odd
 * crossing rule, and draw traces one closed path and paints it with the shared fill paint and then
 * the stroke paint.
 */
package cs1.app;

import android.graphics.Canvas;
import android.graphics.Path;

import cs1.app.core.Utils;

/**
 * A closed shape through the given corners, given as x, y pairs.
 */
public class Polygon extends Shape {
    private Point[] corners;

    public Polygon(double... coordinates) {
        // Integer division pairs up the coordinates, so an odd count drops the last value: five
        // numbers give two corners.
        corners = new Point[coordinates.length / 2];
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new Point(coordinates[2 * i], coordinates[2 * i + 1]);
        }
    }

    /**
     * The average of the corners.
     */
    public Point getCenter() {
        double x = 0, y = 0;
        for (Point corner : corners) {
            x += corner.getX();
            y += corner.getY();
        }
        return new Point(x / corners.length, y / corners.length);
    }

    public void moveBy(double dx, double dy) {
        for (Point corner : corners) {
            corner.moveBy(dx, dy);
        }
    }

    public void moveTo(double cx, double cy) {
        Point oldCenter = getCenter();
        // Shifting every corner by the same offset shifts their mean by that offset, so the new
        // center lands exactly on (cx, cy).
        moveBy(cx - oldCenter.getX(), cy - oldCenter.getY());
    }

    /**
     * Even-odd rule: a ray from the point crosses the edges an odd number of times when it is
     * inside.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        // j trails i and starts at the last corner, so the closing edge from the last corner back
        // to the first is tested too.
        for (int i = 0, j = corners.length - 1; i < corners.length; j = i++) {
            Point a = corners[i], b = corners[j];
            // The first test keeps only edges that straddle the point's row, which also keeps the
            // divisor from being zero. For the square (-10,-10)..(10,10) and the point (0, 0),
            // only the right edge crosses, at x = 10, so the result is true.
            if ((a.getY() > point.getY()) != (b.getY() > point.getY()) &&
                    point.getX() < (b.getX() - a.getX()) * (point.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void draw(Canvas canvas) {
        Path path = new Path();
        // At least one corner is needed here.
        path.moveTo((float) corners[0].getX(), (float) corners[0].getY());
        for (int i = 1; i < corners.length; i++) {
            path.lineTo((float) corners[i].getX(), (float) corners[i].getY());
        }
        path.close();
        canvas.drawPath(path, customPaint.fillPaint);
        canvas.drawPath(path, customPaint.strokePaint);
    }

    public void scale(double factor) {
        // The pivot is taken once before the loop, because the mean would drift as the corners
        // move.
        Point cen = getCenter();
        for (Point corner : corners) {
            corner.scale(factor, cen);
        }
    }

    public String toString() {
        StringBuilder text = new StringBuilder(Utils.getColorName(getFillColor()) + ", ");
        for (int i = 0; i < corners.length; i++) {
            text.append(i == 0 ? "" : "--").append(corners[i]);
        }
        return text.toString();
    }
}
