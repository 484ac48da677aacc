package cs1.app;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cs1.app.core.CS1AppView;
import cs1.app.core.Shared;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The top, manager class of the CS1App.  There should be no reason
 * for the user to make any changes below this line.  This is the
 * link between the Android program and the CS1App.
 * 
 * The rest of the code has a number of comments, so that if your
 * are curious about Android, feel free to explore.
 */
public class CS1AppActivity extends Activity {
    /**
     * Runs once per activity creation; stores this activity in Shared so the rest of the app can
     * reach the UI thread, window and context.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are all book keeping methods.
        Shared.uiThread = this;

        // This is used to disable the title bar and status bar
        // This way we can see the full screen of information
        Shared.uiThread.getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView below, or Android throws; the
        // fullscreen flag is set on the window first for the same reason.
        Shared.uiThread.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Here we utilize a layout with the views that will hold your
        // new app and it's view
        Shared.mainLayout = new LinearLayout(Shared.uiThread);
        // The layout fills the whole window, so the single CS1AppView child decides the drawable
        // area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Shared.mainLayout.setLayoutParams(params);
        Shared.mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Create the view for the app, which is limited to the
        // CS1App API
        Shared.mainView = new CS1AppView(Shared.uiThread);
        // Opaque white, so shapes drawn in black by default are visible.
        Shared.mainView.setBackgroundColor(Color.WHITE);
        Shared.mainLayout.addView(Shared.mainView);

        // Pull it all together to make a main application layout
        setContentView(Shared.mainLayout);
        // Focus goes to the layout so key events reach the app's views.
        Shared.mainLayout.requestFocus();
    }

    public static final int REQUEST_CAMERA = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is checked; a denial ends the app with an exception. An empty
        // grantResults array, a request that was cancelled, counts as a denial.
        if (requestCode == REQUEST_CAMERA && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            throw new RuntimeException("User did not give camera permission");
        }
    }

    /**
     * Width and height are zero during onCreate, so setup waits until the window first gains focus
     * and the view is laid out.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // The size, -1 until setup stores it, keeps setup to one run; later focus changes
        // (returning from another screen) do nothing, even before or without a created app.
        if (Shared.canvasWidth == -1) {
            // Now that the view exists, add its detectors to CS1App
            Shared.setupDetectors();

            // Get the size of the working view
            Shared.canvasWidth = Shared.mainView.getWidth();
            // These sizes are captured once; a later resize or rotation does not update them.
            Shared.canvasHeight = Shared.mainView.getHeight();

            // Make the landscape matrix transform:
            // swaps x and y coords, and
            // reflects along the new y-axis (x=0)
            Shared.landscapeMatrix.postRotate(90);
            // Rotate by 90 then shift right by the canvas width, so a point (x, y) maps to
            // (canvasWidth - y, x) and stays on screen.
            Shared.landscapeMatrix.postTranslate(Shared.canvasWidth, 0);

            // Start the new app on it's own thread
            startApp();
        }
    }

    // The user function in the new app MUST be named run
    // with no arguments and it needs to be public
    private void startApp() {
        // This is a thread YOU create to do all the work
        // for your app.  So that it doesn't interfere
        // with Android's UI thread.
        Runnable runnable = new Runnable() {
            // The user's run() executes here, off the UI thread, so a long loop in it does not
            // freeze Android's event handling.
            public void run() {
                // Give this thread a Looper if it has none, then
                // create the new application on this thread.
                if (Looper.myLooper() == null) Looper.prepare();
                Shared.mainApp = createApp();
                // createApp returns null after any reflection error it has already reported, so
                // there is nothing to run.
                if (Shared.mainApp == null) {
                    canvas.showAlert("Run Error", "The app was not created and cannot run");
                    return;
                }
                try {
                    // Now we find and run your app
                    Method runme =
                            Shared.mainApp.getClass().getDeclaredMethod("run");
                    runme.invoke(Shared.mainApp);
                } catch (NoSuchMethodException e) {
                    canvas.showAlert("Run Error", "Could not find:\n\npublic void run()");
                } catch (IllegalAccessException e) {
                    canvas.showAlert("Run Error", "Ensure run() method is public");
                } catch (InvocationTargetException e) {
                    // An exception thrown inside run() arrives wrapped; each cause in the chain is
                    // printed, outermost first.
                    Throwable curr = e.getCause();
                    while (curr != null) {
                        curr.printStackTrace();
                        curr = curr.getCause();
                    }
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Java Reflection is used to find the new class created (the CS1App)
     * To do that it needs it's name and package name.
     * The basic format is
     * package + "." + name
     * For example, if package = "cs1.app", name = "MyApp",
     * the name becomes "cs1.app.MyApp"
     *
     * @return the new app object or null on an error
     */
    private Object createApp() {
        // Reflection is implemented in this method.  Note the
        // many exceptions that can occur.

        Object app = null;
        try {
            // The class to load is the package name joined with the app label, so the label in the
            // manifest must match the class name exactly.
            String pkg = Shared.uiThread.getPackageName();
            ApplicationInfo applicationInfo = Shared.uiThread.getApplicationInfo();
            PackageManager packageManager = Shared.uiThread.getPackageManager();
            String appname =  packageManager.getApplicationLabel(applicationInfo).toString();

            String name = pkg + "." + appname;
            // Class is raw here; forName also runs the class's static initializers.
            Class c = Class.forName(name);
            // Only a public no-argument constructor is accepted.
            Constructor appConstructor = c.getConstructor();
            app = appConstructor.newInstance();
        }
        catch (InstantiationException e) {
            canvas.showAlert("Create Error", "Unexpected error occurred, see instructor");
        }
        catch (InvocationTargetException e) {
            // An exception thrown by the app's constructor is printed cause by cause and app stays
            // null.
            Throwable curr = e.getCause();
            while (curr != null) {
                curr.printStackTrace();
                curr = curr.getCause();
            }
        }
        catch (NoSuchMethodException e) {
            canvas.showAlert("Create Error", "Ensure the app has public default constructor");
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            canvas.showAlert("Create Error", "Ensure AndroidManifest.xml has the correct app name and package");
        }
        // Null on every caught failure; the caller checks for it.
        return app;
    }
}
