/*
 * Reads a signed decimal number from the numeric keypad, refusing any text that Float.parseFloat
 * rejects, such as "abc".
 */
package cs1.app.io;

import android.text.InputType;

/**
 * Accepts only text that parses as a Float.
 */
public class ReaderFloat extends ReaderKeypad {

	public ReaderFloat(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	@Override
	public boolean isValid(String input) {
		try {
			Float.parseFloat(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public Float convert(String input) {
		// Parses again, so it throws on text that isValid refuses.
		return Float.parseFloat(input);
	}
}
