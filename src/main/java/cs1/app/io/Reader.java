package cs1.app.io;

/**
 * Static entry points that show a dialog and block the calling thread until the user answers. Call
 * them off the UI thread: the UI thread must stay free to show the dialog and deliver the answer.
 */
public class Reader
{
	/**
	 * Displays a message on the screen and waits for the user to enter any string.
	 */
	public static String readString(String prompt)
	{
		ReaderString reader = new ReaderString(prompt);
		// The cast matches what this reader's convert returns.
		return (String) reader.show();
	}
	
	/**
	 * Displays a message on the screen and waits for the user to enter a character.
	 */
	public static char readChar(String prompt)
	{
		ReaderChar reader = new ReaderChar(prompt);
		return (Character) reader.show();
	}
	
	/**
	 * Displays a message on the screen and waits for the user to enter an integer.
	 */
	public static int readInt(String prompt) {
		ReaderInt reader = new ReaderInt(prompt);
		return (Integer) reader.show();
	}
	
	/**
	 * Displays a message on the screen and waits for the user to enter a long integer.
	 */
	public static long readLong(String prompt)
	{
		ReaderLong reader = new ReaderLong(prompt);
		return (Long) reader.show();
	}
	
	/**
	 * Displays a message on the screen and waits for the user to enter a floating point number.
	 */
	public static float readFloat(String prompt)
	{
		ReaderFloat reader = new ReaderFloat(prompt);
		return (Float) reader.show();
	}
	
	/**
	 * Displays a message on the screen and waits for the user to enter a double precision floating point number.
	 */
	public static double readDouble(String prompt)
	{
		ReaderDouble reader = new ReaderDouble(prompt);
		return (Double) reader.show();
	}
	
	/**
	 * The yes button yields true and the no button yields false. The dialog cannot be cancelled,
	 * so one of them must be pressed.
	 */
	public static boolean readBoolean(String prompt, String yesLabel, String noLabel)
	{
		ReaderBoolean reader = new ReaderBoolean(prompt, yesLabel, noLabel);
		return (Boolean) reader.show();
	}
	
	public static String readSelection(String prompt, String... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return reader.show();
	}
	
	/**
	 * The chosen item is returned as text, so charAt(0) recovers the single character that
	 * Character.toString produced.
	 */
	public static char readSelection(String prompt, Character... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return reader.show().charAt(0);
	}
	
	/**
	 * Parsing turns back into a number the text made by Integer.toString, so it cannot fail for
	 * items that were passed in.
	 */
	public static int readSelection(String prompt, Integer... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return Integer.parseInt(reader.show());
	}
	
	public static long readSelection(String prompt, Long... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return Long.parseLong(reader.show());
	}
	
	public static float readSelection(String prompt, Float... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return Float.parseFloat(reader.show());
	}
	
	public static double readSelection(String prompt, Double... items)
	{
		ReaderSelection reader = new ReaderSelection(prompt, items);
		return Double.parseDouble(reader.show());
	}
	
}
