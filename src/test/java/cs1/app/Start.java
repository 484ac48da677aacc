package cs1.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;

import cs1.app.core.Shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs the program in Robolectric, which stands in for the phone. CS1AppActivity is
 * built as Android builds it, gets window focus, and the app that the manifest's label names runs
 * for a few seconds; then the screen goes to target/screen.png. Run it with
 * mvn test -Dtest=Start; it asserts nothing and is not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The inverse view matrix that the program starts with, before any turn replaces it. */
    private static final Matrix firstInverse = Shared.viewInverseMatrix;

    /**
     * Builds the activity, with the app class named by label (null keeps the manifest's), and
     * gives it window focus, which starts the app thread.
     */
    public static CS1AppActivity launch(String label) {
        // As a device plays any file, the media player gets a MediaInfo for any data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Shared's static fields outlive an activity in this JVM: back to a first start.
        Shared.mainApp = null;
        Shared.canvasWidth = -1;
        Shared.portraitMatrix.reset();
        Shared.landscapeMatrix.reset();
        // firstInverse is the object viewInverseMatrix held when this class loaded; resetting it
        // and putting it back undoes any turn an earlier run left.
        firstInverse.reset();
        Shared.viewMatrix = Shared.portraitMatrix;
        Shared.viewInverseMatrix = firstInverse;
        ActivityController<CS1AppActivity> controller = Robolectric.buildActivity(CS1AppActivity.class).setup();
        // The label must be set before focus comes, because focus starts the app thread.
        if (label != null) controller.get().getApplicationInfo().nonLocalizedLabel = label;
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /**
     * The body that the tests' app runs, and whether it has run to its end.
     */
    public static volatile Runnable body;
    /**
     * Volatile because the app thread writes these and the test thread reads them, with no lock
     * between.
     */
    public static volatile boolean done;

    /**
     * The app that the tests name in the label, as a user names theirs.
     */
    public static class App {
        public void run() {
            body.run();
            // Reached only if body returns; a throw leaves done false, so finish fails after ten
            // seconds.
            done = true;
        }
    }

    public static CS1AppActivity launchApp(Runnable appBody) {
        body = appBody;
        done = false;
        // The binary name of the nested class App, with $ as in StartTest$NoRun.
        return launch("Start$App");
    }

    /**
     * Waits for the tests' app to reach its end.
     */
    public static void finish() throws InterruptedException {
        assertTrue("the app ran to its end", idleUntil(() -> done, 10));
    }

    /**
     * The dialog that the app shows next.
     */
    public static AlertDialog dialog() throws InterruptedException {
        // isShowing matters: after a press, the latest dialog is the dismissed one until the next
        // shows.
        assertTrue("a dialog shows", idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses a button of the dialog showing, as the user does.
     */
    public static void press(int button) throws InterruptedException {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what the app thread posts to the main looper until done holds or the seconds pass.
     */
    public static boolean idleUntil(BooleanSupplier done, double seconds) throws InterruptedException {
        // Wall-clock time, as the app thread runs in real time. Zero or fewer seconds skips the
        // loop and returns false.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // Checking after idle catches a condition met by posted work; the sleep gives the app
            // thread time to post more.
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * The view as the screen shows it: its background, then its shapes.
     */
    public static Bitmap screen() {
        // Sized to the view; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(Shared.mainView.getWidth(), Shared.mainView.getHeight(), Bitmap.Config.ARGB_8888);
        Shared.mainView.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void start() throws Exception {
        launch(null);
        // The condition never holds, so the app always runs the full 3 seconds.
        idleUntil(() -> false, 3);
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in " + file.getAbsolutePath());
    }
}
