package cs1.app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cs1.app.CS1AppActivity;
import cs1.app.Point;
import cs1.app.Shape;
import cs1.app.Swipe;
import cs1.app.Touch;

import java.util.Vector;

/**
 * This class contains global variables and helper methods that are
 * shared between the UI and the worker thread.
 */
public abstract class Shared {

	// coordinate matrices
	public static Matrix portraitMatrix = new Matrix();
	public static Matrix landscapeMatrix = new Matrix();
	/**
	 * The view matrix starts as the portrait matrix; its inverse is a matrix of its own, so that
	 * inverting into it never changes the portrait matrix.
	 */
	public static Matrix viewMatrix = portraitMatrix;
	public static Matrix viewInverseMatrix = new Matrix();
	/**
	 * -1 marks a size not yet known.
	 */
	public static int canvasWidth = -1, canvasHeight = -1;

	// data exchangers between UI thread and the worker thread.
	public static final String MEDIA_DIR = "raw"; // <proj_root>/src/main/res/raw
	/**
	 * Volatile because the worker thread reads the activity reference that the UI thread sets.
	 */
	public static volatile CS1AppActivity uiThread;
	public static Object mainApp;
	public static CS1AppView mainView;
	public static Vector<ImageView> cameraPreviews = new Vector<ImageView>();
	public static LinearLayout mainLayout;

	/**
	 * Each exchanger hands one kind of value from the UI thread to the worker thread.
	 */
	public static BlockingDataExchanger<Bitmap> picture = new BlockingDataExchanger<Bitmap>();
	public static BlockingDataExchanger<Touch> touchBlock = new BlockingDataExchanger<Touch>();
	public static BlockingDataExchanger<Swipe> swipeBlock = new BlockingDataExchanger<Swipe>();
	public static BlockingDataExchanger<String> dialogTextBlock = new BlockingDataExchanger<String>();
	public static BlockingDataExchanger<Bitmap> fancyPictureBlock = new BlockingDataExchanger<Bitmap>();

	// Media players
	public static MediaPlayer bgPlayer;
	public static MediaPlayer audioPlayer;

	public static int getHeight() {
		return canvasHeight;
	}
	public static int getWidth() {
		return canvasWidth;
	}

	public static CS1AppView getCurrentView() {
		return mainView;
	}
	
	// touch and swipe detection
	public static GestureDetector touchDetector, swipeDetector;
	public static View.OnTouchListener touchListener, swipeListener;	

	/**
	 * Must run after uiThread and mainView are set, because the detectors and their callbacks use
	 * both.
	 */
	public static void setupDetectors() {
		touchDetector = new GestureDetector(uiThread,
				new GestureDetector.SimpleOnGestureListener() {

					// Touch positions go through the inverse view matrix so they match the
					// coordinates shapes are drawn in.
					private Touch getTouch(MotionEvent e, int type) {
						// get an event, with type Touch, and return it
						// this applies the inverted canvas matrix to convert
						// the coordinate
						// to those assumed by the user
						float[] point = { e.getX(), e.getY() };
						viewInverseMatrix.mapPoints(point);
						Touch touch = new Touch(point[0], point[1], type);
						// The touched shape is found on the UI thread while the gesture is
						// handled, before the touch is handed over.
						Shape shape = mainView.getShape(touch.getPoint());
						touch.setShape(shape);
						return touch;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						// Touch types are 1 for a confirmed single tap, 2 for a double tap and 3
						// for a long press.
						Touch touch = getTouch(e, 1);
						touchBlock.put(touch);
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						Touch touch = getTouch(e, 2);
						touchBlock.put(touch);
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						Touch touch = getTouch(e, 3);
						touchBlock.put(touch);
					}
				});

		swipeDetector = new GestureDetector(uiThread,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						// get an event, with type Swipe, and return it
						// this applies the inverted canvas matrix to convert
						// the coordinates
						// to those assumed by the user						
						float[] sourceAndDest = { e1.getX(), e1.getY(), e2.getX(), e2.getY() };
						// The start and end points are mapped together in one call, in place, as
						// two x,y pairs.
						viewInverseMatrix.mapPoints(sourceAndDest);
						Point source = new Point(sourceAndDest[0], sourceAndDest[1]);
						Point dest = new Point(sourceAndDest[2], sourceAndDest[3]);
						Swipe swipe = new Swipe(source, dest, velocityX, velocityY);
						// The swiped shape is the one under the start point, not the end point.
						Shape shape = mainView.getShape(source);
						swipe.setShape(shape);
						swipeBlock.put(swipe);
						return true;
					}
				});

		// Long presses are turned off so that holding a finger down does not cancel the fling.
		swipeDetector.setIsLongpressEnabled(false);

		touchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.performClick();
				// Long press is turned back on for every event on this detector.
				touchDetector.setIsLongpressEnabled(true);
				return touchDetector.onTouchEvent(event);
			}
		};

		swipeListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swipeDetector.onTouchEvent(event);
			}
		};

	}

}
