/*
 * Drives the input dialogs through Robolectric shadows as a user would: it types and presses Done
 * or Enter, presses buttons, or picks list items. It then checks what each read call returned.
 * Dialogs appear one at a time in the order the app asks, so each helper answers whichever dialog
 * is open, and the answers must follow the order of the reads.
 */
package cs1.app;

import static cs1.app.Start.dialog;
import static cs1.app.Start.finish;
import static cs1.app.Start.idleUntil;
import static cs1.app.Start.launchApp;
import static cs1.app.Start.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cs1.app.core.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The input dialogs and the alert, answered as the user answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    /**
     * Types each text into the dialog's field and presses Done: all but the last are refused.
     */
    private static void type(String... texts) throws InterruptedException {
        AlertDialog dialog = dialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        for (String text : texts) {
            // This is checked before each text, so every text before the last must have been
            // refused and left the dialog open.
            assertTrue("the dialog stays open", dialog.isShowing());
            field.setText(text);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The short wait gives a refused text time to show that the dialog stayed open. Only
            // the final wait, up to 10 seconds, must see it close.
            idleUntil(() -> !dialog.isShowing(), 0.2);
        }
        assertTrue("the dialog closes", idleUntil(() -> !dialog.isShowing(), 10));
    }

    /**
     * Types the text into the dialog's field and presses Enter on a hardware keyboard, down and up.
     */
    private static void enter(String text) throws InterruptedException {
        AlertDialog dialog = dialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue("the dialog closes", idleUntil(() -> !dialog.isShowing(), 10));
    }

    /**
     * Picks an item of the dialog's list.
     */
    private static void pick(int position) throws InterruptedException {
        AlertDialog dialog = dialog();
        shadowOf(dialog.getListView()).performItemClick(position);
        assertTrue("the dialog closes", idleUntil(() -> !dialog.isShowing(), 10));
    }

    @Test
    public void typedInputRefusesTextThatDoesNotFit() throws Exception {
        Object[] got = new Object[8];
        launchApp(() -> {
            // The first two ints are answered with the Enter key. The title check after them shows
            // that the third dialog is the string one.
            got[6] = canvas.readInt("Int?");
            got[7] = canvas.readInt("Int?");
            got[0] = canvas.readString("Name?");
            got[1] = canvas.readChar("Letter?");
            got[2] = canvas.readInt("Int?");
            got[3] = canvas.readLong("Long?");
            got[4] = canvas.readFloat("Float?");
            got[5] = canvas.readDouble("Double?");
        });
        enter("5");
        enter("6");
        assertEquals("Name?", shadowOf(dialog()).getTitle());
        // Each call pairs refused texts with an accepted last one: an empty name; two letters for
        // a char; a decimal or a word for an int; a decimal for a long; a word for a float; a
        // partial exponent or nothing for a double.
        type("", "Ada");
        type("ab", "z");
        type("4.5", "x", "-42");
        type("1.0", "12345678901");
        type("abc", "2.5");
        type("1e", "", "-0.125");
        finish();
        assertArrayEquals(new Object[] {"Ada", 'z', -42, 12345678901L, 2.5f, -0.125, 5, 6}, got);
    }

    @Test
    public void choicesReturnTheButtonOrTheItemPicked() throws Exception {
        Object[] got = new Object[8];
        launchApp(() -> {
            got[0] = canvas.readBoolean("Sure?", "Yes", "No");
            got[1] = canvas.readBoolean("Sure?", "Yes", "No");
            got[2] = canvas.readSelection("Pick", "red", "green", "blue");
            got[3] = canvas.readSelection("Pick", 'x', 'y');
            got[4] = canvas.readSelection("Pick", 7, 8, 9);
            got[5] = canvas.readSelection("Pick", 5L, 6000000000L);
            got[6] = canvas.readSelection("Pick", 1.5f, 2.5f);
            got[7] = canvas.readSelection("Pick", 0.25, -3.0);
        });
        assertEquals("Yes", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The positive button gives true and the negative one false.
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals(new CharSequence[] {"red", "green", "blue"}, shadowOf(dialog()).getItems());
        // The indices pick the third string, the second char, the first int, and so on. Each read
        // returns the item in its own type, such as 6000000000L as a Long.
        pick(2);
        pick(1);
        pick(0);
        pick(1);
        pick(0);
        pick(1);
        finish();
        assertArrayEquals(new Object[] {true, false, "blue", 'y', 7, 6000000000L, 1.5f, -3.0}, got);
    }

    @Test
    public void anAlertHoldsTheAppUntilOk() throws Exception {
        launchApp(() -> canvas.showAlert("Hello", "there"));
        AlertDialog dialog = dialog();
        assertEquals("Hello", shadowOf(dialog).getTitle());
        assertEquals("there", shadowOf(dialog).getMessage());
        // Within 0.3 s the app is still not done, because the open alert holds it.
        assertFalse(idleUntil(() -> Start.done, 0.3));
        press(AlertDialog.BUTTON_POSITIVE);
        finish();
        // The alert adds no shape to the view.
        assertEquals(0, Shared.mainView.getShapes().size());
    }
}
