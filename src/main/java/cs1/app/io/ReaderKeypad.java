/*
 * Passes both ReaderDialog constructors through; the inputType one adds a text field.
 */
package cs1.app.io;

public abstract class ReaderKeypad extends ReaderDialog
{
	public ReaderKeypad(String prompt)
	{
		super(prompt);
	}
	public ReaderKeypad(String prompt, int inputType)
	{
		super(prompt, inputType);
	}
}
