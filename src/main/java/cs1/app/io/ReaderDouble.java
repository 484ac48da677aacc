/*
 * Reads a signed decimal number from the numeric keypad, refusing any text that Double.parseDouble
 * rejects, such as "1e" or an empty string.
 */
package cs1.app.io;

import android.text.InputType;

/**
 * Accepts only text that parses as a Double.
 */
public class ReaderDouble extends ReaderKeypad {

	public ReaderDouble(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	@Override
	public boolean isValid(String input) {
		try {
			Double.parseDouble(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public Double convert(String input) {
		// Parses again, so it throws on text that isValid refuses.
		return Double.parseDouble(input);
	}
}
