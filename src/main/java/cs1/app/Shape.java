/*
 * Defines the base for drawable shapes. Each shape holds a label and a fill and stroke paint pair
 * built from a style string, and subclasses supply the geometry through the abstract draw, move,
 * scale, contains and getCenter methods. The no-argument draw() and erase() hand the shape to the
 * current view from Shared. Static helpers measure distances between coordinates, points or shape
 * centers.
 */
package cs1.app;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import cs1.app.core.Shared;
import cs1.app.core.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract public class Shape {
    public static final String DEFAULT_COLOR = "black";
    public static final int DEFAULT_COLOR_INT = Utils.getColor(DEFAULT_COLOR);

    /**
     * Fill and stroke paints for a shape, with an optional
     * border built from a style string.
     */
    protected static class ShapePaint {
        /**
         * Shared by every ShapePaint. Dashes are 25 on and 10 off, dots are 10 on and 10 off, and
         * both start 2 units into the pattern.
         */
        private static PathEffect dashesEffect = new DashPathEffect(new float[]{25, 10}, 2);
        private static PathEffect dotsEffect = new DashPathEffect(new float[]{10, 10}, 2);

        protected Paint fillPaint;
        protected Paint strokePaint;

        public ShapePaint() {
            this(DEFAULT_COLOR, null, null, null);
        }

        /**
         * A null fill or line color becomes 0, which is fully transparent, and a null size gives a
         * stroke width of 0. Any type other than dashes or dots leaves a solid line.
         */
        public ShapePaint(String fill, String line, String size, String type) {
            int fillColor = fill == null ? 0 : Utils.getColor(fill);
            int strokeColor = line == null ? 0 : Utils.getColor(line);
            float strokeWidth = size == null ? 0 : Float.parseFloat(size);
            PathEffect pathEffect = null;
            if (type != null) {
                if (type.equals("dashes"))
                    pathEffect = dashesEffect;
                else if (type.equals("dots"))
                    pathEffect = dotsEffect;
            }

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setPathEffect(pathEffect);
        }

        public static ShapePaint parseStyle(String style) {
            // Spaces are removed first, so "red ( blue ) | 3" matches the same as "red(blue)|3".
            style = style.replaceAll(" ", "");

            // Each part is optional, in this order: fill letters, line color letters in
            // parentheses, a bar and a width, then a bar and dashes or dots. "red(blue)|3|dots"
            // gives groups red, (blue), |3 and |dots.
            Pattern styleRegEx = Pattern.compile("^(\\p{Alpha}+)?(\\(\\p{Alpha}+\\))?(\\|\\d+)?(\\|(dashes|dots))?$");
            Matcher matcher = styleRegEx.matcher(style);
            // A string that does not fit shows an alert and falls back to a black fill with no
            // border.
            if (!matcher.find()) {
                canvas.showAlert("Shape Style Format Error", style);
                return new ShapePaint();
            }
            String fill = matcher.group(1);
            String line = matcher.group(2);
            String size = matcher.group(3);
            String type = matcher.group(4);

            // Strips the parentheses and leading bars so only the color name, the number and the
            // type word reach the constructor.
            if (line != null) {
                line = line.substring(1, line.length() - 1);
            }
            if (size != null) {
                size = size.substring(1);
            }
            if (type != null) {
                type = type.substring(1);
            }
            return new ShapePaint(fill, line, size, type);
        }
    }

    // Some applications need to be able to put labels
    // on shapes
    private String label;

    // Fill and stroke paints used to draw this shape
    protected ShapePaint customPaint;

    public Shape() {
        customPaint = new ShapePaint();
        label = "";
    }

    /**
     * Because one ShapePaint is shared, a color set on either shape's paints shows on both.
     */
    protected Shape(Shape shape) {
        // This shallow copies the style
        customPaint = shape.customPaint;
        label = shape.label;
    }

    public int getFillColor() {
        return customPaint.fillPaint.getColor();
    }

    /**
     * Replaces the whole paint pair, so parts not named in the new style fall back to no fill or
     * no border instead of keeping earlier values.
     */
    public void setStyle(String style) {
        customPaint = ShapePaint.parseStyle(style);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void erase() {
        Shared.getCurrentView().erase(this);
    }

    public void draw() {
        Shared.getCurrentView().draw(this);
    }

    abstract public void draw(Canvas canvas);

    abstract public Point getCenter();

    abstract public void moveTo(double x, double y);

    abstract public void moveBy(double dx, double dy);

    abstract public boolean contains(Point point);

    abstract public void scale(double factor);

    // -- Generic methods for calculations that don't need to change

    public static double getSquaredDistance(double x1, double y1, double x2, double y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (dx * dx + dy * dy);
    }

    /**
     * Squared distance avoids the square root; (0,0) and (3,4) give 25 here, while getDistance
     * gives 5.
     */
    public static double getSquaredDistance(Point p1, Point p2) {
        return getSquaredDistance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public static double getSquaredDistance(Shape left, Shape right) {
        return getSquaredDistance(left.getCenter(), right.getCenter());
    }

    public static double getDistance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(getSquaredDistance(x1, y1, x2, y2));
    }

    public static double getDistance(Point p1, Point p2) {
        return getDistance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public static double getDistance(Shape left, Shape right) {
        return getDistance(left.getCenter(), right.getCenter());
    }
}
