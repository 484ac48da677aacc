/*
 * Keeps the list of shapes shown on screen and repaints them under the shared view matrix. Other
 * threads add or remove shapes, and each change posts a redraw to the UI thread.
 */
package cs1.app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import cs1.app.Point;
import cs1.app.Shape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CS1AppView extends View {

	private List<Shape> shapeList = Collections.synchronizedList(new ArrayList<Shape>());

	public CS1AppView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override public void onDraw(Canvas canvas) {
		canvas.setMatrix(Shared.viewMatrix);

		synchronized (shapeList) {
			for (Shape shape: shapeList) {
				shape.draw(canvas);
			}			
		}
	}

	public void draw(Shape shape) {
		synchronized (shapeList) {
			// The contains check stops a shape from being listed, and so drawn, twice.
			if (!shapeList.contains(shape)) shapeList.add(shape);
		}
		postInvalidate();
	}

	public void erase(Shape shape) {
		synchronized (shapeList) {
			shapeList.remove(shape);
		}
		postInvalidate();
	}

	public void clear() {
		synchronized (shapeList) {
			shapeList.clear();
			postInvalidate();
		}
	}

	public Shape getShape(Point point) {
		Shape shape = null;
		synchronized (shapeList) {
			// Every shape is checked without stopping early, so where shapes overlap, the one
			// latest in the list (painted on top) wins. Returns null if no shape contains the
			// point.
			for (int i = 0; i < shapeList.size(); i++) {
				Shape currShape = shapeList.get(i);
				if (currShape.contains(point)) shape = currShape;
			}
		}
		return shape;
	}

	public List<Shape> getShapes() {
		return shapeList;
	}
}
