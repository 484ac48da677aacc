package cs1.app.core;

import android.view.View;
import android.widget.LinearLayout;

import cs1.app.CS1AppActivity;
import cs1.app.canvas;

/**
 * This class is used to keep a state of the CS1App instance
 */
public class State {

	public CS1AppActivity app;
	public Thread thread;
	public LinearLayout camLayout;
	public View layout;
	/**
	 * Field type named canvas from cs1.app, which shares its name with this field.
	 */
	public canvas canvas;
	/**
	 * Starts at 0.
	 */
	public int layoutPosition = 0;
	public int gravity;
	protected CS1AppView view;

}
