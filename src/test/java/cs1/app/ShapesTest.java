package cs1.app;

import static cs1.app.Start.dialog;
import static cs1.app.Start.finish;
import static cs1.app.Start.launchApp;
import static cs1.app.Start.press;
import static cs1.app.Start.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

import cs1.app.core.Shared;
import cs1.app.core.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shapes, text, shape objects, the canvas and the utilities, as an app draws them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapesTest {

    private static void assertCenter(double x, double y, Shape shape) {
        // Centers come from double arithmetic, such as a polygon's corner mean, so they are
        // compared within 1e-9.
        assertEquals(x, shape.getCenter().getX(), 1e-9);
        assertEquals(y, shape.getCenter().getY(), 1e-9);
    }

    @Test
    public void canvasDrawsEveryShapeInItsStyle() throws Exception {
        launchApp(() -> {
            canvas.drawPoint(10, 10, "red");
            canvas.drawLine(20, 30, 80, 30, "(blue)|6");
            canvas.drawEllipse(150, 40, 30, 15, "green");
            canvas.drawPie(250, 60, 40, 0, 90, "red");
            canvas.drawPolygon("navy", 10, 100, 60, 100, 60, 150, 10, 150);
            canvas.drawCircle(150, 150, 30, "purple");
            canvas.drawRectangle(250, 150, 60, 40, "orange");
            canvas.drawSquare(60, 250, 40, "teal");
            canvas.drawTriangle(150, 220, 200, 300, 100, 300, "maroon");
            canvas.drawRectangle(250, 300, 60, 60, "(red)|6");
        });
        finish();
        Bitmap screen = screen();
        // Each draw call adds one shape to the view, so ten calls leave ten shapes.
        assertEquals(10, Shared.mainView.getShapes().size());
        assertEquals(0xFFFF0000, screen.getPixel(10, 10));
        // A line given only a border colour still paints blue along y 30, here at x 50, between
        // its ends.
        assertEquals(0xFF0000FF, screen.getPixel(50, 30));
        // (170, 40) is 20 right of the ellipse's center, within its horizontal reach of 30.
        assertEquals(0xFF008000, screen.getPixel(170, 40));
        // the pie's quarter runs counter-clockwise from the right: up and right of its center
        assertEquals(0xFFFF0000, screen.getPixel(270, 40));
        // Down and to the left of the pie's center lies outside its quarter, so the white
        // background shows.
        assertEquals(0xFFFFFFFF, screen.getPixel(230, 80));
        // This is the middle of the polygon spanning x 10..60 and y 100..150.
        assertEquals(0xFF000080, screen.getPixel(35, 125));
        assertEquals(0xFF800080, screen.getPixel(150, 150));
        assertEquals(0xFFFFA500, screen.getPixel(250, 150));
        assertEquals(0xFF008080, screen.getPixel(60, 250));
        // (150, 280) lies inside the triangle with apex (150, 220) and base at y 300.
        assertEquals(0xFF800000, screen.getPixel(150, 280));
        // a border alone: the edge in its colour, the inside left clear
        assertEquals(0xFFFF0000, screen.getPixel(220, 300));
        assertEquals(0xFFFFFFFF, screen.getPixel(250, 300));
    }

    @Test
    public void shapeStylesParseFillBorderWidthAndLineKind() {
        // Spaces around the parts are ignored. The name before the parentheses is the fill and the
        // one inside is the border; the width and the line kind follow.
        Shape.ShapePaint paint = Shape.ShapePaint.parseStyle("light blue (red) | 5 | dashes");
        assertEquals(0xFFADD8E6, paint.fillPaint.getColor());
        assertEquals(0xFFFF0000, paint.strokePaint.getColor());
        assertEquals(5f, paint.strokePaint.getStrokeWidth(), 0);
        Shape.ShapePaint dots = Shape.ShapePaint.parseStyle("(red)|dots");
        // With no fill name, the fill colour is 0, fully transparent.
        assertEquals(0, dots.fillPaint.getColor());
        assertTrue(dots.strokePaint.getPathEffect() != null);
        // Dots and dashes get distinct path effects.
        assertTrue(dots.strokePaint.getPathEffect() != paint.strokePaint.getPathEffect());
        assertNull(Shape.ShapePaint.parseStyle("red").strokePaint.getPathEffect());
        // A plain fill leaves the stroke at colour 0 with no effect, so no border shows.
        assertEquals(0, Shape.ShapePaint.parseStyle("red").strokePaint.getColor());
    }

    @Test
    public void aBadShapeStyleAlertsAndDrawsBlack() throws Exception {
        // "thick" is neither a width nor a line kind, so the style is refused.
        launchApp(() -> canvas.drawCircle(100, 100, 20, "red|thick"));
        assertEquals("Shape Style Format Error", shadowOf(dialog()).getTitle());
        // The alert shows the whole style string as its message.
        assertEquals("red|thick", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        finish();
        // The circle is still drawn, filled black.
        assertEquals(0xFF000000, screen().getPixel(100, 100));
    }

    @Test
    public void canvasDrawsTextOfEveryKindInItsStyle() throws Exception {
        launchApp(() -> {
            canvas.drawText(100, 100, "Hello", "blue(red)|20|BIU");
            canvas.drawText(100, 150, 'A', "green");
            // A char, an int and a double draw as their String forms. An empty style keeps the
            // default size, and "|30" sets only a size, leaving the fill colour 0.
            canvas.drawText(100, 200, 5, "");
            canvas.drawText(100, 250, 2.5, "|30");
        });
        finish();
        List<Shape> shapes = new ArrayList<>(Shared.mainView.getShapes());
        assertEquals("Hello", ((Text) shapes.get(0)).getText());
        assertEquals("A", ((Text) shapes.get(1)).getText());
        assertEquals("5", ((Text) shapes.get(2)).getText());
        assertEquals("2.5", ((Text) shapes.get(3)).getText());
        Paint fill = shapes.get(0).customPaint.fillPaint;
        Paint stroke = shapes.get(0).customPaint.strokePaint;
        assertEquals(0xFF0000FF, fill.getColor());
        assertEquals(0xFFFF0000, stroke.getColor());
        assertEquals(20f, fill.getTextSize(), 0);
        // The text outline keeps a stroke width of 1.
        assertEquals(1f, stroke.getStrokeWidth(), 1e-6);
        assertEquals(Typeface.BOLD_ITALIC, fill.getTypeface().getStyle());
        // the underline joins the smoothing, on both paints
        int underlinedSmooth = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
        assertEquals(underlinedSmooth, fill.getFlags() & underlinedSmooth);
        assertEquals(underlinedSmooth, stroke.getFlags() & underlinedSmooth);
        assertEquals(0xFF008000, shapes.get(1).getFillColor());
        assertEquals(Text.DEFAULT_TEXT_SIZE, shapes.get(2).customPaint.fillPaint.getTextSize(), 0);
        assertEquals(0, shapes.get(3).getFillColor());
        assertEquals(30f, shapes.get(3).customPaint.fillPaint.getTextSize(), 0);
        // the blue text shows where it is drawn
        Bitmap screen = screen();
        boolean blue = false;
        // A box around (100, 100) is searched rather than one pixel, since where glyph pixels fall
        // depends on the font.
        for (int x = 60; x < 140; x++) for (int y = 85; y < 110; y++) blue |= screen.getPixel(x, y) == 0xFF0000FF;
        assertTrue(blue);
    }

    @Test
    public void aBadTextStyleAlerts() throws Exception {
        // "X" is not a text style letter.
        launchApp(() -> canvas.drawText(100, 100, "Hi", "blue|20|X"));
        assertEquals("Text Style Format Error", shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        finish();
        // The text is still added, filled black.
        assertEquals(0xFF000000, Shared.mainView.getShapes().get(0).getFillColor());
    }

    @Test
    public void shapeObjectsDrawEraseMoveAndName() throws Exception {
        Shape[] shapes = new Shape[2];
        launchApp(() -> {
            // A shape object appears on screen only once draw() adds it to the view.
            Circle circle = new Circle(100, 100, 20);
            circle.setStyle("red");
            circle.setLabel("sun");
            circle.draw();
            Rectangle rect = new Rectangle(200, 200, 40, 20);
            rect.draw();
            // Changes after draw() still show: the screen checks below find the rectangle at (50,
            // 300) and the circle at its new place.
            rect.moveTo(50, 300);
            circle.moveBy(10, 0);
            // After the move the center is (110, 100), and scaling doubles the radius from 20 to
            // 40 about it.
            circle.scale(2);
            shapes[0] = circle;
            shapes[1] = rect;
            new Square(10, 10, 5).draw();
            // The square is the third shape added, so erasing index 2 leaves two and clears (10,
            // 10).
            Shared.mainView.getShapes().get(2).erase();
        });
        finish();
        assertEquals(2, Shared.mainView.getShapes().size());
        assertEquals("sun", shapes[0].getLabel());
        assertEquals("RED, center (110.0, 100.0), R=40.0", shapes[0].toString());
        assertEquals("BLACK, center (50.0, 300.0), W=40.0, H=20.0", shapes[1].toString());
        Bitmap screen = screen();
        // (145, 100) is 35 right of the circle's center, inside its radius of 40.
        assertEquals(0xFFFF0000, screen.getPixel(145, 100));
        assertEquals(0xFF000000, screen.getPixel(50, 300));
        assertEquals(0xFFFFFFFF, screen.getPixel(10, 10));
    }

    @Test
    public void everyShapeKindContainsMovesAndScales() {
        Circle circle = new Circle(0, 0, 10);
        Rectangle rect = new Rectangle(0, 0, 20, 10);
        Square square = new Square(0, 0, 10);
        Ellipse ellipse = new Ellipse(0, 0, 10, 5);
        Polygon polygon = new Polygon(-10, -10, 10, -10, 10, 10, -10, 10);
        Image image = new Image(new Point(0, 0), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        Shape[] grow = {circle, rect, square, ellipse, polygon, image};
        // Each offset lies just beyond the shape's right edge before scaling and inside it after
        // doubling. The radius-10 circle reaches 105 + 10, then 105 + 20, past 105 + 15. The
        // side-10 square reaches 5, then 10, against 7.
        double[] outside = {15, 15, 7, 15, 15, 15};
        for (int i = 0; i < grow.length; i++) {
            Shape shape = grow[i];
            // moveTo and then moveBy must leave every kind centered at (105, 95).
            shape.moveTo(100, 100);
            shape.moveBy(5, -5);
            assertCenter(105, 95, shape);
            assertTrue(shape.contains(new Point(105, 95)));
            assertFalse(shape.contains(new Point(105 + outside[i], 95)));
            shape.scale(2);
            // scale(2) keeps the center where it was.
            assertCenter(105, 95, shape);
            assertTrue(shape + " grows", shape.contains(new Point(105 + outside[i], 95)));
        }
        // strict edges for rectangles, closed for circles
        assertFalse(new Rectangle(0, 0, 20, 10).contains(new Point(10, 0)));
        assertTrue(new Circle(0, 0, 10).contains(new Point(10, 0)));

        Pie pie = new Pie(0, 0, 10, 0, 90);
        // Angles run counter-clockwise from the right on a screen whose y grows downward, so the 0
        // to 90 quarter lies up and right. (5, -5) is inside; (-5, -5) and (5, 5) are outside.
        assertTrue(pie.contains(new Point(5, -5)));
        assertFalse(pie.contains(new Point(-5, -5)));
        assertFalse(pie.contains(new Point(5, 5)));
        pie.moveBy(100, 0);
        pie.scale(2);
        // After the move to (100, 0) and doubling to radius 20, (112, -12) is about 17 from the
        // center, up and to the right.
        assertTrue(pie.contains(new Point(112, -12)));
        // a wedge across 0 degrees, given either way
        assertTrue(new Pie(100, 100, 50, 330, 60).contains(new Point(129.5, 94.8)));
        assertTrue(new Pie(100, 100, 50, -30, 60).contains(new Point(129.5, 105.2)));
        assertFalse(new Pie(100, 100, 50, 330, 60).contains(new Point(70, 100)));

        Line line = new Line(0, 0, 10, 0);
        // A point 1 off the line is within its reach; a point 3 off is not.
        assertTrue(line.contains(new Point(5, 1)));
        assertFalse(line.contains(new Point(5, 3)));
        // moveTo centers the line at (50, 50) with ends at x 45 and 55, and scale(2) stretches
        // them to 40 and 60.
        line.moveTo(50, 50);
        line.scale(2);
        assertEquals("BLACK, (40.0, 50.0)--(60.0, 50.0)", line.toString());

        Point point = new Point(0, 0);
        point.moveTo(8, 22);
        point.moveBy(2, -2);
        // After moveTo and moveBy the point is (10, 20). (12, 20) is 2 away, within the dot radius
        // of 3; (14, 20) is 4 away.
        assertTrue(point.contains(new Point(12, 20)));
        assertFalse(point.contains(new Point(14, 20)));
        assertSame(point, point.getCenter());
        // Scaling about the origin multiplies both coordinates, so (10, 20) becomes (30, 60).
        point.scale(3, new Point(0, 0));
        assertEquals("(30.0, 60.0)", point.toString());

        Triangle triangle = new Triangle(0, 0, 30, 0, 0, 30);
        assertTrue(triangle.contains(new Point(5, 5)));
        // (20, 20) has x + y = 40, beyond the hypotenuse x + y = 30.
        assertFalse(triangle.contains(new Point(20, 20)));
        // The center is the corner mean: (0 + 30 + 0) / 3 = 10 on each axis.
        assertCenter(10, 10, triangle);
        assertEquals("BLACK, (0.0, 0.0)--(30.0, 0.0)--(0.0, 30.0)", triangle.toString());

        Text text = new Text(50, 50, "Hello");
        assertTrue(text.contains(new Point(50, 50)));
        // 40 to the right of the anchor lies beyond "Hello" at the default size.
        assertFalse(text.contains(new Point(90, 50)));
        text.setStyle("blue(red)|20");
        // Scaling by 5 raises the size from 20 to 100, on the stroke paint too, and the wider text
        // now reaches (90, 50).
        text.scale(5);
        assertTrue(text.contains(new Point(90, 50)));
        assertEquals(100f, text.customPaint.strokePaint.getTextSize(), 0);
        text.moveTo(0, 0);
        assertCenter(0, 0, text);
    }

    @Test
    public void colourNamesGoBothWaysAndAnUnknownOneIsBlack() {
        // Names match whatever their case, and getColorName gives the upper-case name. An unknown
        // name gives opaque black; an unknown value gives a marked string holding the value.
        assertEquals(0xFFADD8E6, Utils.getColor("Light Blue"));
        assertEquals("RED", Utils.getColorName(0xFFFF0000));
        assertEquals(0xFF000000, Utils.getColor("no such colour"));
        assertEquals("InvalidColorValue:5", Utils.getColorName(5));
    }

    @Test
    public void theCanvasClearsColoursAndTurns() throws Exception {
        int[] sizes = new int[4];
        launchApp(() -> {
            canvas.drawCircle(50, 50, 10, "red");
            // clear removes the red circle, so only the blue one drawn afterwards is counted.
            canvas.clear();
            canvas.setBackground("yellow");
            canvas.setLandscape();
            sizes[0] = canvas.getWidth();
            sizes[1] = canvas.getHeight();
            canvas.setPortrait();
            sizes[2] = canvas.getWidth();
            sizes[3] = canvas.getHeight();
            canvas.drawCircle(100, 100, 10, "blue");
        });
        finish();
        // Landscape gives 470 by 320, and portrait swaps back to 320 by 470.
        assertEquals(470, sizes[0]);
        assertEquals(320, sizes[1]);
        assertEquals(320, sizes[2]);
        assertEquals(470, sizes[3]);
        assertEquals(1, Shared.mainView.getShapes().size());
        Bitmap screen = screen();
        // Where the cleared circle stood, the yellow background shows.
        assertEquals(0xFFFFFF00, screen.getPixel(50, 50));
        // back in portrait, the circle shows where it is drawn
        assertEquals(0xFF0000FF, screen.getPixel(100, 100));
    }

    @Test
    public void utilitiesGiveRandomsDistancesAndSleep() throws Exception {
        double[] got = new double[7];
        launchApp(() -> {
            // Over 301 draws, both ends of 1..3 are expected to appear, so the range includes both
            // bounds.
            got[0] = got[1] = canvas.getRandomInt(1, 3);
            for (int i = 0; i < 300; i++) {
                int r = canvas.getRandomInt(1, 3);
                got[0] = Math.min(got[0], r);
                got[1] = Math.max(got[1], r);
            }
            got[2] = canvas.getRandomDouble(2, 2.5);
            got[3] = canvas.getDistance(0, 0, 3, 4);
            got[4] = canvas.getDistance(new Point(1, 1), new Point(4, 5));
            // The distance between shapes is measured between their centers: (0, 0) to (6, 8) is
            // 10.
            got[5] = canvas.getDistance(new Circle(0, 0, 1), new Square(6, 8, 2));
            // A zero or negative time returns without error.
            canvas.sleep(0);
            canvas.sleep(-1);
            long start = System.nanoTime();
            canvas.sleep(0.2);
            got[6] = (System.nanoTime() - start) / 1e9;
        });
        finish();
        assertEquals(1, got[0], 0);
        assertEquals(3, got[1], 0);
        assertTrue(got[2] >= 2 && got[2] < 2.5);
        assertEquals(5, got[3], 0);
        assertEquals(5, got[4], 0);
        assertEquals(10, got[5], 0);
        // The bound is 0.19 rather than 0.2, leaving a little margin for timer granularity.
        assertTrue(got[6] >= 0.19);
        // The random colour is always one of the colour map's names.
        assertTrue(Utils.COLOR_MAP.containsKey(canvas.getRandomColor()));
    }
}
