package cs1.app;

import java.io.Serializable;

/**
 * A user touch on the canvas.  Has the touch coordinates, the number of taps,
 * and the touched shape.
 */
public class Touch implements Serializable {

	private Point touch;
	private int taps;
	private Shape shape;
	
  public Touch(double x, double y, int taps) {
  	// The coordinates are kept as doubles, while getX and getY truncate them to ints.
  	touch = new Point(x,y);
  	this.taps = taps;
  } // constructor
  
	public int getX() { return (int)touch.getX(); }
	public int getY() { return (int)touch.getY(); }
  public Point getPoint() { return touch; }
	
  public int getTaps() { return taps; }
  
  public Shape getShape() { return shape; }
  /**
   * The shape stays null until setShape is called.
   */
  public void setShape(Shape s) { shape = s; }
} // Touch
