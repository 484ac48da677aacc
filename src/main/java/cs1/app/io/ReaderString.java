/*
 * Reads free text through the keypad dialog and returns it unchanged; empty input keeps the dialog
 * open.
 */
package cs1.app.io;

import android.text.InputType;

public class ReaderString extends ReaderKeypad
{
	public ReaderString(String prompt)
	{
		super(prompt, InputType.TYPE_CLASS_TEXT);
	}

	@Override
	public boolean isValid(String input) {
		return !input.isEmpty();
	}

	@Override
	public Object convert(String input) {
		return input;
	}
}
