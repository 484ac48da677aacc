package cs1.app;

/**
 * A user swipe on the canvas.  Has the start and end coordinates, the swipe
 * velocity (vx, vy), the normalized swipe vector (dx, dy), and the swiped shape.
 */
public class Swipe {

	private Point p1, p2;
	private float dx, dy;
	private float vx, vy;
	private Shape shape;
  
  public Swipe(float x1, float y1, float x2, float y2, float vx, float vy) {
  	this(new Point(x1, y1), new Point(x2, y2), vx, vy);
  }
	
  public Swipe(Point p1, Point p2, float vx, float vy) {
  	this.p1 = p1;
  	this.p2 = p2;
  	this.vx = vx;
  	this.vy = vy;
  	
  	// Calculate normalized distance vector
  	dx = (float) (p2.getX() - p1.getX());
  	dy = (float) (p2.getY() - p1.getY());
  	// The vector is divided by its length so dx and dy form a unit direction; for a swipe from
  	// (0,0) to (30,40) the length is 50, giving dx=0.6 and dy=0.8.
  	float len = (float) Math.sqrt(dx*dx + dy*dy);
  	// When start and end are the same point the length is zero, and dx and dy stay 0.
  	if (len == 0) len = 1;
  	dx /= len;
  	dy /= len;
  } // constructor
  

	public double getStartX() { return p1.getX(); }
	public double getStartY() { return p1.getY(); }
  public Point getStart() { return p1; }
  
	public double getEndX() { return p2.getX(); }
	public double getEndY() { return p2.getY(); }
  public Point getEnd() { return p2; }
	
  public float getVx() { return vx; }
  public float getVy() { return vy; }
  
	public float getDx() { return dx; }
	public float getDy() { return dy; }
  
  /**
   * The shape stays null until setShape is called, and the constructor never sets it.
   */
  public Shape getShape() { return shape; }
  public void setShape(Shape s) { shape = s; }
} // Swipe
