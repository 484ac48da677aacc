package cs1.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cs1.app.core.ImageUtils;

import java.util.HashMap;

/**
 * This shape isn't related to a square or a rectangle at all.
 */
public class Image extends Shape {
    /**
     * Shared by all Images: each filename is loaded once, and later Images reuse that same Bitmap.
     */
    private static HashMap<String, Bitmap> imageCache = new HashMap<>();
    private Point upperLeft;
    private Bitmap image;
    private String filename;

    /**
     * Makes an image from the named file centered at cx,cy
     */
    public Image(double cx, double cy, String filename) {
        this(new Point(cx, cy), filename);
    }

    /**
     * Makes an image from the named file centered at cen
     */
    public Image(Point cen, String filename) {
        this.filename = filename;
        image = imageCache.get(filename);
        if (image == null) {
            image = ImageUtils.getBitmap(filename);
            imageCache.put(filename, image);
        }
        // Integer halves: a 101-pixel-wide image puts the corner 50 pixels left of cx.
        upperLeft = new Point(cen.getX() - image.getWidth() / 2, cen.getY() - image.getHeight() / 2);
    }

    /**
     * Makes an image of the given width and height centered at cx,cy
     */
    public Image(double cx, double cy, String filename, int width, int height) {
        this(new Point(cx, cy), filename, width, height);
    }

    /**
     * Makes an image of the given width and height centered at cen
     */
    public Image(Point cen, String filename, int width, int height) {
        this.filename = filename;
        image = imageCache.get(filename);
        if (image == null) {
            image = ImageUtils.getBitmap(filename);
            imageCache.put(filename, image);
        }
        // The scaled copy is not cached; the cache keeps the bitmap at its loaded size.
        image = Bitmap.createScaledBitmap(image, width, height, true);
        // width / 2 is integer division, so odd sizes shift the corner by half a pixel.
        upperLeft = new Point(cen.getX() - width / 2, cen.getY() - height / 2);
    }

    /**
     * Makes an image from the given bitmap centered at cen
     */
    public Image(Point cen, Bitmap img) {
        // No filename is set here, so getName returns null for this Image.
        image = img;
        upperLeft = new Point(cen.getX() - image.getWidth() / 2, cen.getY() - image.getHeight() / 2);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public String getName() {
        return filename;
    }

    // gets the center of the image
    public Point getCenter() {
        double x = upperLeft.getX() + image.getWidth() / 2;
        double y = upperLeft.getY() + image.getHeight() / 2;
        return new Point(x, y);
    }

    // determines if point is within the image
    public boolean contains(Point point) {
        double dx = point.getX() - upperLeft.getX();
        double dy = point.getY() - upperLeft.getY();
        // Strict comparisons: the top and left edge pixels are not inside.
        return dx > 0 && dx < image.getWidth() && dy > 0 && dy < image.getHeight();
    }

    // draws the bitmap with its upper left corner at upperLeft
    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, (float) upperLeft.getX(), (float) upperLeft.getY(), null);
    }

    // resizes the image (i.e. its width, height)
    public void scale(double factor) {
        // The corner is scaled about the current center before the bitmap is resized, so the image
        // grows or shrinks around that center.
        upperLeft.scale(factor, getCenter());
        // Sizes truncate toward zero; a factor small enough to give 0 makes createScaledBitmap
        // throw.
        image = Bitmap.createScaledBitmap(image, (int) (getWidth() * factor), (int) (getHeight() * factor), true);
    }

    public Bitmap getBitmap() {
        return image;
    }

    public void moveTo(Point cen) {
        upperLeft = new Point(cen.getX() - image.getWidth() / 2, cen.getY() - image.getHeight() / 2);
    }

    // moves the image's center to (cx,cy)
    public void moveTo(double cx, double cy) {
        this.moveTo(new Point(cx, cy));
    }

    // moves delta x horizontally and delta y vertically
    public void moveBy(double dx, double dy) {
        upperLeft.moveBy(dx, dy);
    }

    public int[][] toMatrix() {
        // Rows are y and columns are x, so matrix[r][c] holds the pixel at (c, r).
        int[][] matrix = new int[getHeight()][getWidth()];
        Bitmap pixels = getBitmap();
        // reading all pixel colors
        for (int r = 0; r < matrix.length; r++) {
            for (int c = 0; c < matrix[0].length; c++) {
                matrix[r][c] = pixels.getPixel(c, r);
            }
        }
        return matrix;
    }

    public String toString() {
        return "center " + getCenter() + ", W=" + getWidth() + ", H=" + getHeight();
    }
}
