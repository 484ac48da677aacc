/*
 * Runs the activity three ways and checks what shows: with the manifest's own app, which draws
 * four shapes; with a label naming no class, where a Create Error dialog is followed by a Run
 * Error one; and with a class that has no run(). Each dialog is pressed away before the test goes
 * on.
 */
package cs1.app;

import static cs1.app.Start.dialog;
import static cs1.app.Start.launch;
import static cs1.app.Start.idleUntil;
import static cs1.app.Start.press;
import static cs1.app.Start.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cs1.app.core.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** An app class without run(). */
    public static class NoRun {
    }

    @Test
    public void myAppNamedByTheManifestDrawsItsShapes() throws Exception {
        launch(null);
        // The four shapes are waited for, up to 10 seconds, since the app draws them on its own
        // thread.
        assertTrue(idleUntil(() -> Shared.mainView.getShapes().size() == 4, 10));
        assertEquals(MyApp.class, Shared.mainApp.getClass());
        assertEquals(320, canvas.getWidth());
        // The colour is read as ARGB, so 0xFF0000FF is fully opaque blue.
        assertEquals(0xFF0000FF, screen().getPixel(100, 280));
    }

    @Test
    public void aLabelNamingNoClassShowsCreateError() throws Exception {
        CS1AppActivity activity = launch("NoSuchApp");
        assertEquals("Create Error", shadowOf(dialog()).getTitle());
        // Pressing the Create Error button is what brings the Run Error dialog.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Run Error", shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        // focus coming back does not set up again: the landscape turn is made once
        activity.onWindowFocusChanged(true);
        // A point's mapping fits (x, y) to (320 - y, x), one quarter turn on a 320-wide canvas:
        // (10, 20) becomes (300, 10).
        float[] point = {10, 20};
        Shared.landscapeMatrix.mapPoints(point);
        assertArrayEquals(new float[] {300, 10}, point, 0);
    }

    @Test
    public void anAppWithoutRunShowsRunError() throws Exception {
        // The label is taken as a nested class's binary name, with the $ sign.
        launch("StartTest$NoRun");
        assertEquals("Run Error", shadowOf(dialog()).getTitle());
        // The message names the exact signature that was looked for.
        assertEquals("Could not find:\n\npublic void run()", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
