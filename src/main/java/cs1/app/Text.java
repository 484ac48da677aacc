package cs1.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import cs1.app.core.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a text string.
 */
public class Text extends Shape {
	public static final int DEFAULT_TEXT_SIZE = 12;
	
  private String text;
  private Point center;

	/**
	 * Text attribute representation.
	 */
	protected static class TextPaint extends Shape.ShapePaint {
		
		public TextPaint() { this(DEFAULT_COLOR,null,""+DEFAULT_TEXT_SIZE,null); }
		public TextPaint(String fill, String line, String size, String type) {
			super(fill,line,null,null);
			// A null size falls back to DEFAULT_TEXT_SIZE; a size that is not a number makes
			// Float.parseFloat throw.
			float textSize = (size==null) ? DEFAULT_TEXT_SIZE : Float.parseFloat(size);
			fillPaint.setTextSize(textSize);
			strokePaint.setTextSize(textSize);
		  if (line != null) {
		  	// The outline width scales with the font, so a 40 pixel font gets a 2 pixel stroke.
		  	float strokeWidth = (float) (0.05 * textSize);  // A set percent of text size
		    strokePaint.setStrokeWidth(strokeWidth);
		  }
		  if (type != null) {
		  	int typeface = Typeface.NORMAL;
			  if (type.contains("B")) { typeface |= Typeface.BOLD; }
			  if (type.contains("I")) { typeface |= Typeface.ITALIC; }
			  fillPaint.setTypeface(Typeface.create(Typeface.DEFAULT, typeface));
			  strokePaint.setTypeface(Typeface.create(Typeface.DEFAULT, typeface));
			  if (type.contains("U")) {
			  	fillPaint.setFlags(fillPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			  	strokePaint.setFlags(strokePaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	      } // underline
		  } // typeface
		} // 4 string format constructor
			
  	// REGEX for extracting text format codes
  	// group 1: text fill color or RGB code
  	// group 2: optional "(rgb)" text line color
  	// group 3: optional "|size" text font size
  	// group 4: optional "|BIU" text font type
  	private static Pattern styleRegEx = Pattern.compile("^(\\p{Alpha}+)?(\\(\\p{Alpha}+\\))?(\\|\\d+)?(\\|[BIU]+)?$");
			
		/**
		 * Each of the four parts is optional, so "blue(red)|20|BI" sets all of them, and an empty
		 * string matches with every group null.
		 */
		public static TextPaint parseStyle(String style) {
			// Spaces are removed first because the pattern allows none, so "blue | 20" is read the
			// same as "blue|20".
			style = style.replaceAll(" ", "");  // Strip out all whitespace.
  		// Attempt to parse style string with regular expression.
  		Matcher matcher = styleRegEx.matcher(style);
  		String fill, line, size, type;
  		if (matcher.find()) {   		
  			fill = matcher.group(1);
  			line = matcher.group(2);
  			size = matcher.group(3);
  			type = matcher.group(4);
  			if (line != null) { line = line.substring(1,line.length()-1); }  // remove parentheses
  			if (size != null) { size = size.substring(1);    }  // remove leading vertical bar
  			if (type != null) { type = type.substring(1);    }  // remove leading vertical bar
  	  	return new TextPaint(fill, line, size, type);
  		} else {
      	// On a format error the user sees the stripped style, and the text then draws with the
      	// default black style.
      	canvas.showAlert("Text Style Format Error", style);
      	return new TextPaint();
  		}
		} // parseStyle
  } // class TextPaint

  /**
   * Creates a new drawable text string at the specified point.
   */
  public Text(double x, double y, String t) { this(new Point(x,y), t); }
  public Text(Point cen, String t) {
    text = t;
    // Copying the point means moving this text never moves the caller's point.
    center = new Point(cen);
  } // constructor

  /**
   * Returns an String with the text of this text string.
   */
  public String getText() { return text; }

	//------------------------------------------------
	// Style Related Methods
	//------------------------------------------------
  public void setStyle(String style) {
  	customPaint = TextPaint.parseStyle(style);
  }

  //------------------------------------------------
  // Geometry Methods
  //------------------------------------------------
  
  /**
   * Returns the center of this shape.
   */
  public Point getCenter() { return new Point(center); }

  /**
   * Increments the shape's position by the specified delta in each direction.
   */
  public void moveBy(double dx, double dy) {
		center.moveBy(dx, dy);
  } // moveBy method

  /**
   * Moves the center of this shape to a specified destination.
   */
  public void moveTo(double nx, double ny) {
		// moveTo is written as a relative move by the distance from the current center to the
		// target.
		center.moveBy(nx - center.getX(), ny - center.getY());
  } // moveTo method

  /**
   * Returns true if of the this shape contains the point.
   */
  public boolean contains(Point p) {
  	Rect bounds = new Rect();
  	// The bounds come from the current paint size, so the hit area follows any scale or style
  	// change.
  	customPaint.fillPaint.getTextBounds(text, 0, text.length(), bounds);
  	// The box is centered on the text center, and the integer division rounds odd widths and
  	// heights down.
  	int l = (int) (center.getX() - bounds.width()/2);
  	int t = (int) (center.getY() - bounds.height()/2);
  	int r = l + bounds.width();
  	int b = t + bounds.height();
  	bounds = new Rect(l,t,r,b);
  	return bounds.contains((int) p.getX(), (int) p.getY());
  } // contains


  //------------------------------------------------
  // Drawing Methods
  //------------------------------------------------

  /**
   * Draw this shape to the device graphics buffer.
   */
  public void draw(Canvas canvas) {
  	// Get width and height of text.
  	Rect bounds = new Rect();
  	customPaint.fillPaint.getTextBounds(text, 0, text.length(), bounds);
  	
  	// Calculate lower left position of text (Android draws text by specifying the lower left).
  	float startX = (float) (center.getX() - bounds.width()/2);
  	// Android places text at its baseline, so adding half the height lowers the start point and
  	// centers the text on center.
  	float startY = (float) (center.getY() + bounds.height()/2);
	  canvas.drawText(text, startX, startY, customPaint.fillPaint);
	  // The stroke is drawn after the fill so the outline sits on top of the filled letters.
	  canvas.drawText(text, startX, startY, customPaint.strokePaint);
  } // draw method

	/**
 	* Scales this shape by the specified factor.
 	*/
 	public void scale(double factor) {
 		float size = customPaint.fillPaint.getTextSize();
 		size *= factor;
 		customPaint.fillPaint.setTextSize(size);
 		customPaint.strokePaint.setTextSize(size);
 	} // scale

	public String toString() {
		// The fill color is shown by name, followed by the center and the text.
		return Utils.getColorName(getFillColor()) + ", center " + center + ", text=" + text;
	}  
} // Text class
