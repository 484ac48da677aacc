/*
 * Loads images from the raw resource folder by file name. When the name is malformed, no resource
 * exists or decoding fails, it returns a drawn placeholder tile labelled with the name instead. It
 * also checks and converts 0/1 matrices into black-and-white color values.
 */
package cs1.app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.regex.Pattern;

/**
 * This class provides common routines to deal with bitmaps and images */
public class ImageUtils {

	public static Bitmap getBitmap(String filename) {

		// The name must start with a lowercase letter or underscore and use only lowercase
		// letters, digits or underscores, then one dot and a lowercase extension. For example,
		// "cat_2.png" passes, while "Cat.png" and "2cat.png" fail.
		boolean valid = Pattern.matches("[_a-z][_a-z0-9]*\\.[a-z]+", filename);
		if (!valid) {
			System.out.println("Image file names (1) cannot start with a digit; (2) cannot contain upper-case letters; (3) need to contain the image extension/type");
			return loadInvalidBitmap(filename);
		}

		// remove extension
		int indexOfDot = filename.indexOf('.');
		if (indexOfDot == -1) return loadInvalidBitmap(filename);
		String basename = filename.substring(0, indexOfDot);

		// The resource is found by basename alone, for example "cat_2" for "cat_2.png", so two
		// files differing only in extension would clash.
		int imageID = Shared.uiThread.getResources().getIdentifier(basename, Shared.MEDIA_DIR, Shared.uiThread.getPackageName());
		// imageID value 0 means no resource found
		if (imageID == 0) return loadInvalidBitmap(filename);

		// Decode image
		Bitmap image = BitmapFactory.decodeResource(Shared.uiThread.getResources(), imageID);
		if (image == null) return loadInvalidBitmap(filename);

		return image;

	}

	/**
	 * Draws a 50x50 tile of nested squares (black, white inset by 2, black inset by 4) with the
	 * file name in white at height 25, so the failure shows on screen.
	 */
	public static Bitmap loadInvalidBitmap(String filename) {
		int size = 50;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();

		paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, size, size, paint);

		paint.setColor(Color.WHITE);
		canvas.drawRect(2, 2, size-2, size-2, paint);

		paint.setColor(Color.BLACK);
		canvas.drawRect(4, 4, size-4, size-4, paint);

		paint.setColor(Color.WHITE);
		canvas.drawText(filename, 6, size/2, paint);

		return bitmap;
	}

	public static boolean isBW(int[][] colorMatrix) {
		for (int[] colorRow: colorMatrix) {
			for (int color: colorRow) {
				// Any value other than 0 or 1 ends the scan at once with false. An empty matrix,
				// or one with only empty rows, counts as black and white.
				if (color == 0 || color == 1) continue;
				else return false;
			}
		}
		return true;
	}

	/**
	 * Maps 1 to white and every other value to black. The width is taken from row 0, so rows are
	 * assumed to be equal length, and an empty matrix throws on colorMatrix[0].
	 */
	public static int[][] convertToBW(int[][] colorMatrix) {
		int rows = colorMatrix.length;
		int cols = colorMatrix[0].length;
		int[][] colorMatrixBW = new int[rows][cols];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (colorMatrix[r][c] == 1) colorMatrixBW[r][c] = Color.WHITE;
				else colorMatrixBW[r][c] = Color.BLACK;
			}
		}
		return colorMatrixBW;
	}
}
