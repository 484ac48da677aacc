package cs1.app.io;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cs1.app.core.Shared;

/**
 * Base for blocking input dialogs. The answer travels from a UI callback through
 * Shared.dialogTextBlock to the thread waiting in show.
 */
public abstract class ReaderDialog
{
	protected AlertDialog.Builder builder;
	protected AlertDialog dialog;
	
	public ReaderDialog(String prompt)
	{
		builder = new AlertDialog.Builder(Shared.uiThread)
			.setCancelable(false)
			.setTitle(prompt);
	}
	
	public ReaderDialog(String prompt, int inputType)
	{
		this(prompt);
		
		// The text is checked only when the editor action (for example Done) fires. Invalid input
		// is ignored and the dialog stays open.
		final EditText keypadView = new EditText(Shared.uiThread);
		
		keypadView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter fires this on key down and again on key up; only the down puts input.
				if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
				String input = keypadView.getText().toString();
				if(isValid(input))
				{
					Shared.dialogTextBlock.put(input);
					return true;
				}
				return false;
			}
		});
		
		keypadView.setInputType(inputType);
		builder.setView(keypadView);
	}
	
	/**
	 * Creates and shows a dialog and returns client specified input in Object form, which then
	 * must be cast to one of the primitive types.
	 * @return input
	 */
	public Object show()
	{
		// The dialog is built and shown on the UI thread. The caller then waits on the block.
		Shared.uiThread.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();				
			}
		});
		
		// blocks until the dialog delivers the user's input
		String input = Shared.dialogTextBlock.take();
		// Dialog is assigned on the UI thread. It is set by the time input arrives, because every
		// put comes from that shown dialog.
		dialog.dismiss();
		
		return convert(input);
	}
	
	public abstract boolean isValid(String input);
	public abstract Object convert(String input);
}
