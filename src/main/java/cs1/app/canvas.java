package cs1.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import cs1.app.audio.AudioUtils;
import cs1.app.audio.Note;
import cs1.app.audio.NotePlayer;
import cs1.app.core.AppBlocker;
import cs1.app.core.ImageUtils;
import cs1.app.core.Shared;
import cs1.app.core.Utils;
import cs1.app.io.Reader;

import java.util.Random;

/**
 * The canvas class represents a Canvas object displayed drawn on the device
 * screen.  The Canvas contains functions for drawing shapes and images to the
 * screen and getting user input, as well as for getting and using random
 * numbers, pausing the program, and other utilities.
 */
public class canvas {

  // Use logging tag for this class.
  private static final String TAG = canvas.class.getName();

  /**
   * Draws the given shape object to the canvas view.
   *
   * @param shape  The shape to draw
   * @param style  The style of the shape
   */
  private static void drawObject(Shape shape, String style) {
  	// The style is applied before drawing so the view gets the shape already styled.
  	shape.setStyle(style);
    Shared.mainView.draw(shape);
  } // drawObject method

  //---------------------
  // Shape Drawing Methods
  //---------------------

  /**
   * Draws a dot (drawn as a circle a few pixels in diameter) at the specified location.
   */
  public static void drawPoint(double x, double y, String style) {
  	Point point = new Point(x,y);
    drawObject(point, style);
  } // drawPoint method

  /**
   * Draws a line with the specified end points.
   */
  public static void drawLine(double x1, double y1, double x2, double y2, String style) {
  	Line line = new Line(x1,y1,x2,y2);
    drawObject(line, style);
  } // drawLine method
  
  /**
   * Draws an ellipse within the specified rectangle.
   */
  public static void drawEllipse(double x, double y, double width, double height, String style) {
  	Ellipse ellipse = new Ellipse(x, y, width, height);
    drawObject(ellipse, style);
  } // drawEllipse method
  
  /**
   * Draws a pie at the specified location.
   * @param x X-coordinate of the pie.
   * @param y Y-coordinate of the pie.
   * @param radius The radius of the circle containing the pie.
   * @param startAngle The angle starting the edge of the pie. Zero is to the right of the circle's center and angles measured counter-clockwise.
   * @param pieAngle The the size of the pie in degrees.
   */
  public static void drawPie(double x, double y, double radius, double startAngle, double pieAngle, String style) {
  	Pie pie = new Pie(x, y, radius, startAngle, pieAngle);
    drawObject(pie, style);
  } // drawPie method
  
  /**
   * Draws a polygon using the specified list of coordinates.
   */
  public static void drawPolygon(String style, double ... coordinates) {
  	Polygon polygon = new Polygon(coordinates);
    drawObject(polygon, style);
  } // drawPolygon method

  // canvas.drawCircle(200,200,80,"blue")
  public static void drawCircle(double x, double y, double radius, String style) {
  	Circle circle = new Circle(x, y, radius);
    drawObject(circle, style);
  } // drawCircle method

  // canvas.drawRectangle(100,100,100,50,"blue")
  public static void drawRectangle(double x, double y, double w, double h, String style) {
  	Rectangle rect = new Rectangle(x, y, w, h);
    drawObject(rect, style);
  } // drawRectangle method

  // canvas.drawSquare(200,200,100,"blue")
  public static void drawSquare(double x, double y, double s, String style) {
  	Square square = new Square(x, y, s);
    drawObject(square, style);
  } // drawSquare method

  /**
   * Draws a triangle with the specified corner points.
   */
  public static void drawTriangle(double x1, double y1, double x2, double y2, double x3, double y3, String style) {
  	Triangle tri = new Triangle(x1, y1, x2, y2, x3, y3);
    drawObject(tri, style);
  } // drawTriangle method
  
  // canvas.drawText(100,200,"Hello World","blue")
  public static void drawText(double x, double y, String str, String style) {
  	Text text = new Text(x, y, str);
    drawObject(text, style);
  } // drawText method
  
  // canvas.drawText(100,200,'A')
  public static void drawText(double x, double y, char ch, String style) {
    String str = "" + ch;
    drawText(x, y, str, style);
  } // drawText char method

  // canvas.drawText(100,200,5)
  public static void drawText(double x, double y, int num, String style) {
  	String str = String.valueOf(num);
    drawText(x, y, str, style);
  } // drawText int method

  // canvas.drawText(100,200,2.82)
  public static void drawText(double x, double y, double num, String style) {
  	String str = String.valueOf(num);
    drawText(x, y, str, style);
  } // double

  // canvas.drawImage(200,200,"penguin.png")
  public static void drawImage(double x, double y, String filename) {
  	Image image = new Image(x, y, filename);
    Shared.mainView.draw(image);
  }

  // canvas.drawImage(200,200,"penguin.png",50,50)
  public static void drawImage(double x, double y, String name, int width, int height) {
  	Point cen = new Point(x, y);
  	Image image = new Image(cen, name, width, height);
    Shared.mainView.draw(image);
  }

  //---------------------
  // Color Methods
  //---------------------

  /**
   * Returns a random color string.
   */
  public static String getRandomColor() { return Utils.getRandomColor(); }

  //---------------------
  // Utility Methods
  //---------------------

  /**
   * Returns a random integer between low to high, inclusive.
   */
  public static int getRandomInt(int low, int high) {
    Random random = new Random();
    // The bound is high-low+1 so high can be returned; low=1, high=6 gives nextInt(6) plus 1,
    // which is 1 to 6. nextInt throws if high is less than low.
    return low + random.nextInt(high-low+1);
  } // getRandomInt

  /**
   * Returns a random double real number between low to high (can achieve both endpoints).
   */
  public static double getRandomDouble(double low, double high) {
    Random rand = new Random();
    // nextDouble never returns 1.0, so the result never quite reaches high.
    return low + (high-low) * rand.nextDouble();
  } // getRandomDouble

  /**
   * Returns the current width of the canvas drawing area in pixels.  Since
   * canvas can be rotated to be either in portrait or landscape mode, the
   * width will depend on the rotation.
   */
  public static int getWidth()  { return Shared.getWidth(); }

  /**
   * Returns the current height of the canvas drawing area in pixels.  Since
   * canvas can be rotated to be either in portrait or landscape mode, the
   * height will depend on the rotation.
   */
  public static int getHeight() { return Shared.getHeight(); }

	/**
	 * Rotates the canvas drawing area to face landscape mode.
	 */
	public static void setLandscape() {
		// The guard keeps repeated calls from swapping width and height again.
		if (Shared.viewMatrix != Shared.landscapeMatrix) {
  	  Shared.viewMatrix = Shared.landscapeMatrix;
  		// The inverse is written into the current viewInverseMatrix object, which is replaced by
  		// setPortrait.
  		Shared.viewMatrix.invert(Shared.viewInverseMatrix);
  		int width = Shared.canvasWidth;
  		int height = Shared.canvasHeight;
  		// Width and height are swapped because the canvas rotates a quarter turn.
  		Shared.canvasWidth = height;
  		Shared.canvasHeight = width;
  		Shared.mainView.postInvalidate();
		}
	} // setLandscape method

	/**
	 * Rotates the canvas drawing area to face potrait mode.
	 */
	public static void setPortrait() {
		if (Shared.viewMatrix != Shared.portraitMatrix) {
  	  // The inverse is reused to map touch coordinates, so it has to be updated whenever the view
  	  // matrix changes.
  	  Shared.viewMatrix = Shared.portraitMatrix;
  		// Use a separate matrix so a later invert does not overwrite the portrait matrix.
  		Shared.viewInverseMatrix = new Matrix();
  		Shared.viewMatrix.invert(Shared.viewInverseMatrix);
  		int width = Shared.canvasWidth;
  		int height = Shared.canvasHeight;
  		Shared.canvasWidth = height;
  		Shared.canvasHeight = width;
  		Shared.mainView.postInvalidate();
		}
	} // setPortrait method

  /**
   * Clear the canvas by removing all shapes and images.
   * Does not clear any overlaid widget views.
   */
  public static void clear() {
  	Shared.mainView.clear();
  } // clear method

  /**
   * Sets the background color of the canvas.
   */
  public static void setBackground(String color) {
  	Shared.mainView.setBackgroundColor(Utils.getColor(color));
  	Shared.mainView.postInvalidate();
  } // setBackground method

  /**
   * Pause program until specified number of seconds have elapsed.
   */
  public static void sleep(double secs) {
  	// wait needs the monitor of mainApp, so the wait runs inside a synchronized block on it. A
  	// notify on mainApp ends the pause early.
  	synchronized (Shared.mainApp) {
      try {
      	// Seconds are turned into milliseconds and cut to an int, so 0.0015 gives 1 ms. Less than
      	// 1 ms waits 1 ms, because wait(0) has no timeout and a negative one throws.
      	Shared.mainApp.wait(Math.max(1, (int) (1000*secs))); // Pause execution
      } catch (InterruptedException e) {
      	// On interrupt the trace is printed and the method returns early.
      	e.printStackTrace();
      }
  	}
  } // sleep method

  //---------------------
  // Input and Output Methods
  //---------------------

  /**
   * Prints a prompt to the consol, reads a line of text, then returns the text as a string.
   */
  public static String readString(String prompt) { return Reader.readString(prompt); }

  /**
   * Reads a character from the user.
   */
  public static char readChar(String prompt) { return Reader.readChar(prompt); }

  /**
   * Reads an integer from the user.
   */
  public static int readInt(String prompt) { return Reader.readInt(prompt); }

  /**
   * Reads a long integer from the user.
   */
  public static long readLong(String prompt) { return Reader.readLong(prompt); }

  /**
   * Reads a floating point value from the user.
   */
  public static float readFloat(String prompt) { return Reader.readFloat(prompt); }

  /**
   * Reads a double precision floating point value from the user.
   */
  public static double readDouble(String prompt) { return Reader.readDouble(prompt); }
  
  /**
   * Reads a boolean value from the user.
   */
  public static boolean readBoolean(String prompt, String trueLabel, String falseLabel) { return Reader.readBoolean(prompt, trueLabel, falseLabel); }
  
  /**
   * Reads a string selection from the user.
   */
  public static String readSelection(String prompt, String ... options) { return Reader.readSelection(prompt, options); }
  public static char readSelection(String prompt, Character... options) { return Reader.readSelection(prompt, options); }
  public static int  readSelection(String prompt, Integer  ... options) { return Reader.readSelection(prompt, options); }
  public static long readSelection(String prompt, Long     ... options) { return Reader.readSelection(prompt, options); }
  public static float readSelection(String prompt, Float   ... options) { return Reader.readSelection(prompt, options); }
  public static double readSelection(String prompt, Double ... options) { return Reader.readSelection(prompt, options); }

  //---------------------
  // Collision Methods
  //---------------------

  /**
   * Returns distance between the two points.
   */
  public static double getDistance(double x1, double y1, double x2, double y2) { return Shape.getDistance(x1,y1,x2,y2); }
  /**
   * The two points are unpacked so the call goes through the coordinate version of
   * Shape.getDistance.
   */
  public static double getDistance(Point p1, Point p2) { return Shape.getDistance(p1.getX(), p1.getY(), p2.getX(), p2.getY()); }

  /**
   * Returns distance between the two centers of the shape objects.
   */
  public static double getDistance(Shape s1, Shape s2) { return Shape.getDistance(s1.getCenter(), s2.getCenter()); }

  //---------------------
  // User Interaction Event Methods
  //---------------------
  
  /**
   * Blocks program execution until user taps the canvas view.
   * Returns the touch, with the screen coordinates of the touch.
   */
  public static Touch waitForTouch() {
  	// The listener is attached only while waiting, so touches made between waits are not put into
  	// touchBlock.
  	Shared.mainView.setOnTouchListener(Shared.touchListener);
  	// take blocks this thread until the listener supplies a touch.
  	Touch touch = Shared.touchBlock.take();
  	// The listener is removed so later touches do not queue up for the next wait.
  	Shared.mainView.setOnTouchListener(null);
  	return touch;
  } // waitForTouch method
  

  /**
   * Block program execution until user taps one of the given list of shape objects
   * that is in the canvas view.  Returns the touch on that shape.
   */
  public static Touch waitForTouch(Shape ... shapes) {
  	Shared.mainView.setOnTouchListener(Shared.touchListener);
  	// A touch is accepted only if it hits one of the given shapes that is also in the current
  	// view. Other touches are dropped, and the loop keeps waiting.
  	while (true) {
    	Touch touch = Shared.touchBlock.take();  	
    	for (Shape givenShape : shapes) {
      	for (Shape viewShape : Shared.getCurrentView().getShapes()) {
        	// Shapes are compared by reference, so an equal shape that is not the drawn object
        	// does not count.
        	if (givenShape == viewShape) {
        		if (givenShape.contains(touch.getPoint())) {
      	  	  Shared.mainView.setOnTouchListener(null);
      	  	  return touch;
      	  	} // if contains
        	}  // if same shape
      	} // for view shapes
    	} // for given shapes
  	} // while true
  } // waitForTouch method
  
  /**
   * Blocks program execution until user taps the rectangular view between the two points.
   * Returns the touch.
   */
  public static Touch waitForTouch(Point upperLeft, Point lowerRight) {
  	// Create a rectangle using these two points.
  	double cx = (lowerRight.getX() + upperLeft.getX())/2;
  	double cy = (upperLeft.getY() + lowerRight.getY())/2;
  	double width = lowerRight.getX() - upperLeft.getX();
  	double height = lowerRight.getY() - upperLeft.getY();
  	// This rectangle is never drawn, so the touches are checked against it here, not by the
  	// shape version of waitForTouch, which accepts only shapes in the view.
  	Rectangle region = new Rectangle(cx, cy, width, height);
  	Shared.mainView.setOnTouchListener(Shared.touchListener);
  	Touch touch = Shared.touchBlock.take();
  	while (!region.contains(touch.getPoint())) touch = Shared.touchBlock.take();
  	Shared.mainView.setOnTouchListener(null);
  	return touch;
  } // waitForTouch method
  
  /**
   * Blocks program execution until user taps the rectangular view between the two points.
   * Returns the touch.
   */
  public static Touch waitForTouch(double ulx, double uly, double lrx, double lry) {
  	return waitForTouch(new Point(ulx,uly), new Point(lrx,lry));
  } // waitForTouch method
  
  /**
   * Blocks program execution until user swipes the canvas view.
   * Returns the swipe.
   */
  public static Swipe waitForSwipe() {
  	// The swipe listener is attached only for this wait and removed after one swipe is taken.
  	Shared.mainView.setOnTouchListener(Shared.swipeListener);
  	Swipe swipe = Shared.swipeBlock.take();
  	Shared.mainView.setOnTouchListener(null);
  	return swipe;
  } // waitForSwipe method

  //---------------------
  // Miscellaneous Methods
  //---------------------
  
  /**
   * Displays an alert dialog to the user with the specified title and message text.
   */
  public static void showAlert(final String title, final String message) {
  	// A dialog has to be built on the UI thread, while this method runs on the program thread.
  	Shared.uiThread.runOnUiThread(new Runnable() {
  	  @Override
  	  public void run() {
    	  new AlertDialog.Builder(Shared.uiThread)
    	    .setTitle(title)
    	    .setMessage(message)
    	    .setPositiveButton("OK",
    	      new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int id) {
    	          // Pressing OK releases the program thread blocked below.
    	          AppBlocker.release();
    	      }
    	    })
    	    .show();
  	  }
  	});
  	// This blocks the caller until the user presses OK, so the alert stops the program while it is
  	// shown.
  	AppBlocker.block();
  } // showAlert method
  
  //---------------------
  // Audio Methods
  //---------------------

  /**
   * Plays the given audio file.
   */
  public static void playAudio(String filename) {
  	AudioUtils.playAudio(filename);
  } // playAudio audio method

  
  public static int[] loadAudio(String filename) {
  	return AudioUtils.loadAudio(filename);
  } // loadAudio audio method
  
  
  public static void playAudio(int[] audio) {
  	AudioUtils.playAudio(audio);
  } // playAudio optimized audio method


  public static void stopAudio()
   {
    AudioUtils.stopAudio();
   } // stopAudio method


  public static void setBackgroundMusic(String filename)
   {
    AudioUtils.setBackgroundMusic(filename);
   } // setBackgroundMusic method


  public static void stopBackgroundMusic()
   {
    AudioUtils.stopBackgroundMusic();
   } // stopBackgroundMusic method

  
  //---------------------
  // Image Methods
  //---------------------
  
  /**
   * Reads an image and returns a 2D image array of RGB color values.
   */
	public static int[][] readImage(String filename) {
		Bitmap image = ImageUtils.getBitmap(filename);
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[height*width];  // 1D pixel data
  	// getPixels fills the array row by row with a stride of width, so pixel (row, col) is at
  	// row*width+col.
  	image.getPixels(pixels, 0, width, 0, 0, width, height);
  	
  	// Convert from 1D pixel data to 2D pixel data without alpha.
 		int[][] result = new int[height][width];
  	for (int row=0; row<height; row++) {
    	for (int col=0; col<width; col++) {
    		// The mask removes alpha and keeps 0xRRGGBB; opaque red 0xFFFF0000 becomes 0x00FF0000.
    		result[row][col] = pixels[row*width+col] & 0x00FFFFFF;
    	} // for col
  	} // for row
 		return result;
	} // readImage method
  
  /**
   * Reads an color image and returns a 3D RGB image array.
   */
  public static int[][][] readImageRGB(String filename) {
  	Bitmap image = ImageUtils.getBitmap(filename);
  	int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[height*width];  // 1D pixel data
  	image.getPixels(pixels, 0, width, 0, 0, width, height);
  		
  	// Convert from 1D pixel data to 3D RGB pixel data.
  	int[][][] result = new int[height][width][3];
  	for (int row=0; row<height; row++) {
    	for (int col=0; col<width; col++) {
    		int color = pixels[row*width+col];
    		// Red, green and blue are the bits 16, 8 and 0 of the ARGB int, each masked to 0 to
    		// 255.
    		int[] rgb = new int[] {
    				(color >> 16) & 0xFF,
    				(color >>  8) & 0xFF,
    				(color >>  0) & 0xFF
    		};
    		result[row][col] = rgb;   			    		
    	} // for col
  	} // for row
  	return result;
  } // readImageRGB method
  
  
  public static Image drawImage(double cx, double cy, int[][] pixels) {
  	// Convert monochrome [0,1] values from pixels into 8-bit [0,255] grayscale.
  	if (ImageUtils.isBW(pixels)) {
  	  pixels = ImageUtils.convertToBW(pixels);
  	}
  	
  	int height = pixels.length;
  	// The width is taken from the first row, so every row must be that long and an empty array
  	// throws.
  	int width  = pixels[0].length;
  	int[] pixelArray  = new int[height*width];
  	int count = 0;
  	
    for (int[] row : pixels) {
      for (int pixel : row) {
	      // Setting the alpha byte makes each pixel fully opaque, since the int[][] values carry
	      // no alpha.
	      pixelArray[count] = pixel | 0xFF000000;
	   	  count++;
    	} // for pixel
    } // for row
  	
  	// Creates android bitmap from pixel array
  	Bitmap bitmap = Bitmap.createBitmap(pixelArray, width, height, Bitmap.Config.ARGB_8888);
  	Image image = new Image(new Point(cx,cy), bitmap);
    Shared.mainView.draw(image);
  	return image;
  } // drawImage method
  
  
  public static Image drawImage(double cx, double cy, int[][][] pixels) {
  	int height = pixels.length;
  	int width  = pixels[0].length;
  	int[] pixelArray  = new int[height*width];
  	int count = 0;
  	
    for (int[][] row : pixels) {
      for (int[] rgb : row) {
      	// Color.rgb sets full alpha, so each output pixel is opaque.
      	int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
	      pixelArray[count] = color;
	   	  count++;
    	} // for pixel
    } // for row
  	
  	// Creates android bitmap from pixel array
  	Bitmap bitmap = Bitmap.createBitmap(pixelArray, width, height, Bitmap.Config.ARGB_8888);
  	Image image = new Image(new Point(cx,cy), bitmap);
    Shared.mainView.draw(image);
  	return image;
  } // drawImage method

  
  /**
   * Plays a string of notes at the tempo (beats per minute) given in the string.
   */
  public static void playNotes(String input) {
  	// The tempo and the notes are both read from the same input string.
  	int tempo = AudioUtils.parseTempo(input);
  	Note[] notes = AudioUtils.parseNotes(input);
  	NotePlayer player = new NotePlayer();
  	player.playNotes(notes, tempo);
  } // playNotes method
  
  
} // Canvas class
