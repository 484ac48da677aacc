/*
 * Reads exactly one character from a text keypad dialog.
 */
package cs1.app.io;

import android.text.InputType;

public class ReaderChar extends ReaderKeypad {

	public ReaderChar(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_TEXT);
	}

	/**
	 * Only single-character entries are accepted, so "" or "ab" leave the dialog open.
	 */
	@Override
	public boolean isValid(String input) {
		return input.length() == 1;
	}

	@Override
	public Character convert(String input) {
		return input.charAt(0);
	}
}
