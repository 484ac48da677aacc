/*
 * Asks a yes/no question with two labelled buttons and returns a Boolean. Each button puts "true"
 * or "false" into the shared dialog queue that show() is waiting on, and convert parses that text
 * back.
 */
package cs1.app.io;

import android.content.DialogInterface;

import cs1.app.core.Shared;

public class ReaderBoolean extends ReaderKeypad
{
	public ReaderBoolean(String prompt, String yesLabel, String noLabel)
	{
		// The prompt-only constructor adds no text field, so the two buttons are the only way to
		// answer.
		super(prompt);
		builder
			.setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {	
				public void onClick(DialogInterface dialog, int id)
				{
					Shared.dialogTextBlock.put("true");
				}		
			})
			.setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					Shared.dialogTextBlock.put("false");
				}
			});
	}

	@Override
	public boolean isValid(String input) {
		return (Boolean.parseBoolean(input));
	}

	@Override
	public Boolean convert(String input) {
		return Boolean.parseBoolean(input);
	}

}
