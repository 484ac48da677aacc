/*
 * Checks that images from res/raw draw at their own size or a given one, and that a missing or
 * wrongly cased name yields a framed 50-pixel placeholder. It also checks that pixel arrays read
 * from a file, or drawn from arrays, give the expected colours. Each app body stores results in an
 * array, since a lambda can't assign the test's locals, and the checks read them after finish().
 */
package cs1.app;

import static cs1.app.Start.finish;
import static cs1.app.Start.launchApp;
import static cs1.app.Start.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import cs1.app.core.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Image files from res/raw, and pixel arrays, as an app draws and reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    private static final int OVAL = 0xFF203040, WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;

    @Test
    public void imageFilesDrawAtTheirSizeOrAGivenOne() throws Exception {
        Image[] images = new Image[2];
        launchApp(() -> {
            canvas.drawImage(100, 100, "penguin.png");
            canvas.drawImage(200, 300, "penguin.png", 60, 80);
            images[0] = (Image) Shared.mainView.getShapes().get(0);
            images[1] = (Image) Shared.mainView.getShapes().get(1);
        });
        finish();
        assertEquals(30, images[0].getWidth());
        assertEquals(80, images[1].getHeight());
        Bitmap screen = screen();
        assertEquals(OVAL, screen.getPixel(100, 100));
        // The 30 by 40 image is centered on (100, 100), spanning x 85..114 and y 80..119. So (86,
        // 81) is its pixel (1, 1), in the white corner.
        assertEquals(WHITE, screen.getPixel(86, 81));
        assertEquals(OVAL, screen.getPixel(200, 300));
        // Drawn 80 high about y 300, the image starts at y 260, so y 265 is already inside the
        // oval.
        assertEquals(OVAL, screen.getPixel(200, 265));
        int[][] matrix = images[0].toMatrix();
        // toMatrix is indexed [row][column], so there is one row per pixel of the 40-pixel height.
        assertEquals(40, matrix.length);
        assertEquals(OVAL, matrix[20][15]);
        assertEquals(WHITE, matrix[0][0]);
    }

    @Test
    public void aBadFileNameDrawsTheFramedPlaceholder() throws Exception {
        Image[] images = new Image[2];
        launchApp(() -> {
            // This name differs from the real file only in case and is refused like a missing one.
            images[0] = new Image(100, 100, "Penguin.png");
            images[1] = new Image(100, 100, "nothere.png");
        });
        finish();
        for (Image image : images) {
            assertEquals(50, image.getWidth());
            assertEquals(BLACK, image.getBitmap().getPixel(0, 0));
            assertEquals(WHITE, image.getBitmap().getPixel(3, 3));
            assertEquals(BLACK, image.getBitmap().getPixel(10, 10));
        }
    }

    @Test
    public void pixelArraysReadAndDraw() throws Exception {
        Object[] got = new Object[4];
        launchApp(() -> {
            got[0] = canvas.readImage("penguin.png");
            got[1] = canvas.readImageRGB("penguin.png");
            got[2] = canvas.drawImage(50, 50, new int[][] {{0, 1}, {1, 0}}).toMatrix();
            got[3] = canvas.drawImage(150, 50, new int[][][] {{{0x10, 0x20, 0x30}, {255, 0, 0}}}).toMatrix();
        });
        finish();
        int[][] image = (int[][]) got[0];
        // readImage drops the alpha byte that the screen pixels carry.
        assertEquals(0x203040, image[20][15]);
        assertEquals(0xFFFFFF, image[0][29]);
        int[][][] rgb = (int[][][]) got[1];
        assertArrayEquals(new int[] {0x20, 0x30, 0x40}, rgb[20][15]);
        assertArrayEquals(new int[] {255, 255, 255}, rgb[39][0]);
        // all 0 and 1: black and white
        assertArrayEquals(new int[][] {{BLACK, WHITE}, {WHITE, BLACK}}, (int[][]) got[2]);
        assertArrayEquals(new int[][] {{0xFF102030, 0xFFFF0000}}, (int[][]) got[3]);
        // Reading an image adds no shape; only the two drawImage calls do.
        assertEquals(2, Shared.mainView.getShapes().size());
        // The 2 by 2 array centered on (50, 50) puts its top-left 0, drawn black, at (49, 49).
        assertEquals(BLACK, screen().getPixel(49, 49));
    }
}
