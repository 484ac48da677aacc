package cs1.app;

import android.graphics.Canvas;

import cs1.app.core.Utils;

public class Pie extends Shape {
    private Point center;
    private double radius;
    private double startAngle;
    private double pieAngle;

    public Pie(double cx, double cy, double radius, double sAngle, double pAngle) {
        this(new Point(cx, cy), radius, sAngle, pAngle);
    }

    public Pie(Point cen, double radius, double sAngle, double pAngle) {
        center = new Point(cen);
        this.radius = radius;
        // Angles measured from the x axis
        // counter-clockwise on regular Cartesian
        // This negates them because the screen's
        // y-axis points down
        startAngle = -sAngle;
        pieAngle = -pAngle;
    }

    public void draw(Canvas canvas) {
        float left = (float) (center.getX() - radius);
        float top = (float) (center.getY() - radius);
        float right = (float) (center.getX() + radius);
        float bottom = (float) (center.getY() + radius);
        // useCenter true joins the arc ends to the center, making a wedge rather than an arc.
        canvas.drawArc(left, top, right, bottom,
                (float) startAngle, (float) pieAngle, true, customPaint.fillPaint);
        canvas.drawArc(left, top, right, bottom,
                (float) startAngle, (float) pieAngle, true, customPaint.strokePaint);
    }

    public Point getCenter() {
        return new Point(center);
    }

    public void moveBy(double dx, double dy) {
        center.moveBy(dx, dy);
    }

    public void moveTo(double nx, double ny) {
        center.moveTo(nx, ny);
    }

    public boolean contains(Point point) {
        // vector, x, y axis pointing down, right so y is flipped
        double dx = point.getX() - center.getX();
        // y is flipped so atan2 measures counter-clockwise like the stored angles.
        double dy = -(point.getY() - center.getY());
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > radius) {
            return false;
        } else {
            // stored angles are negated, so adding startAngle measures
            // the angle on the turn that starts at the pie's start
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + startAngle) % 360;
            // % keeps the sign, so bring negatives into 0 to 360
            if (angle < 0) {
                angle += 360;
            }

            if (angle > -pieAngle) {
                return false;
            }
            return true;
        }
    }

    public void scale(double factor) {
        radius *= factor;
    }

    public String toString() {
        return Utils.getColorName(getFillColor()) +
                ", center " + center + ", R=" + radius
                + ", SA=" + startAngle + ", PA=" + pieAngle;
    }
}
