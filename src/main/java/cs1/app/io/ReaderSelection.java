/*
 * Shows a tappable list of choices and returns the picked item's text. Character and number
 * choices are turned into strings with toString before listing, and the typed Reader.readSelection
 * overloads parse that text back.
 */
package cs1.app.io;

import android.content.DialogInterface;
import android.widget.ListView;

import cs1.app.core.Shared;

public class ReaderSelection extends ReaderDialog
{
	public ReaderSelection(String prompt, String[] items)
	{
		super(prompt);
		loadItems(items);
	}
	public ReaderSelection(String prompt, Character... items)
	{
		this(prompt, toStringArray(items));
	}
	public ReaderSelection(String prompt, Integer... items)
	{
		this(prompt, toStringArray(items));
	}
	public ReaderSelection(String prompt, Long... items)
	{
		this(prompt, toStringArray(items));
	}
	public ReaderSelection(String prompt, Float... items)
	{
		this(prompt, toStringArray(items));
	}
	public ReaderSelection(String prompt, Double... items)
	{
		this(prompt, toStringArray(items));
	}
		
	/**
	 * Narrows the return type to String, so callers need no cast.
	 */
	@Override
	public String show() {
		return (String)super.show();
	}

	@Override
	public boolean isValid(String input) {
		return true;
	}

	@Override
	public String convert(String input) {
		return input;
	}
	
	public void loadItems(String[] items)
	{
		builder
			.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int pos) {
					// dialog is the field that show() assigns on the UI thread before the list can
					// be tapped, so the list view is read from it.
					ListView list = dialog.getListView();
					String input = (String)list.getItemAtPosition(pos);
					Shared.dialogTextBlock.put(input);
				}
			});
	}
	
	/**
	 * Integer {1, 22} becomes {"1", "22"}. A null element throws NullPointerException at toString.
	 */
	public static <E> String[] toStringArray(E[] items)
	{
		String[] strArr = new String[items.length];
		for(int i = 0; i < items.length; i++)
			strArr[i] = items[i].toString();
		return strArr;
	}
	
}
