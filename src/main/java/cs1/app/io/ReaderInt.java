/*
 * Reads a signed whole number with no decimal key. Text outside the int range, such as
 * "12345678901", fails Integer.parseInt and is refused.
 */
package cs1.app.io;

import android.text.InputType;

/**
 * Accepts only text that parses as an Integer.
 */
public class ReaderInt extends ReaderKeypad {

	public ReaderInt(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	@Override
	public boolean isValid(String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public Integer convert(String input) {
		return Integer.parseInt(input);
	}
}
