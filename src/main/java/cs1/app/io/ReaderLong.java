/*
 * Reads a signed whole number with no decimal key. "1.0" is refused, while "12345678901" fits in a
 * long.
 */
package cs1.app.io;

import android.text.InputType;

/**
 * Accepts only text that parses as a Long.
 */
public class ReaderLong extends ReaderKeypad {

	public ReaderLong(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	@Override
	public boolean isValid(String input) {
		try {
			Long.parseLong(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public Long convert(String input) {
		return Long.parseLong(input);
	}
}
