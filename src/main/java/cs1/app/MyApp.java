package cs1.app;

/**
 * The app that the manifest's label names: CS1AppActivity creates it and calls run() on a thread
 * of its own.
 */
public class MyApp {

    public MyApp() {
    }

    public void run() {
        // In these styles the colour before the parentheses fills, the one inside borders, and the
        // number after the bar is the border width, or the text size in text; B is bold.
        canvas.drawRectangle(160, 120, 200, 100, "yellow(black)|3");
        canvas.drawCircle(100, 280, 50, "blue");
        canvas.drawTriangle(200, 230, 280, 330, 180, 330, "green");
        canvas.drawText(160, 420, "Hello CS1", "red|24|B");
    }
}
