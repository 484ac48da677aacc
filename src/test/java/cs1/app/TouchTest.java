/*
 * Each test hands an app body to launchApp, which runs it on the app thread, where it draws and
 * then blocks in a wait for a touch or swipe. The test thread meanwhile sends MotionEvents to the
 * view with touch or tap, and finish waits for the body to end. The body's results come back
 * through one-slot arrays, since a lambda can't assign the test's locals.
 */
package cs1.app;

import static cs1.app.Start.finish;
import static cs1.app.Start.idleUntil;
import static cs1.app.Start.launchApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cs1.app.core.Shared;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Touches and swipes, dispatched to the view as a finger makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    /**
     * Waits for the app to listen, then sends the events at the given times (ms from now), with
     * the clock moved on by after ms at the end.
     */
    private static void touch(long after, Object... timeActionXY) throws InterruptedException {
        // A touch listener being set on the view is taken as the sign that the app now waits.
        assertTrue("the app waits", idleUntil(() -> shadowOf(Shared.mainView).getOnTouchListener() != null, 10));
        // This one time is every event's down time and the base of each event's offset.
        long start = SystemClock.uptimeMillis();
        // Arguments come in groups of four: offset in ms, action, x, y; they must be Integers or
        // the casts throw.
        for (int i = 0; i < timeActionXY.length; i += 4) {
            long time = start + (Integer) timeActionXY[i];
            Shared.mainView.dispatchTouchEvent(MotionEvent.obtain(start, time, (Integer) timeActionXY[i + 1],
                    (Integer) timeActionXY[i + 2], (Integer) timeActionXY[i + 3], 0));
        }
        // Moving the main looper's clock on runs whatever was posted for that span, so a touch
        // that needs time to pass can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after));
    }

    private static void tap(int x, int y) throws InterruptedException {
        // A tap is a down, an up 50 ms later, then 400 ms of clock.
        touch(400, 0, MotionEvent.ACTION_DOWN, x, y, 50, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void touchesCountTheirTapsAndFindTheShape() throws Exception {
        Touch[] got = new Touch[3];
        Circle[] circle = new Circle[1];
        // Distance from (110, 90) to the centre (100, 100) is about 14, inside radius 30, so the
        // first touch finds the circle.
        launchApp(() -> {
            canvas.drawCircle(100, 100, 30, "red");
            circle[0] = (Circle) Shared.mainView.getShapes().get(0);
            for (int i = 0; i < 3; i++) got[i] = canvas.waitForTouch();
        });
        tap(110, 90);
        // Two down-up pairs 100 ms apart at (200, 200), outside the circle, give two taps and no
        // shape.
        touch(400, 0, MotionEvent.ACTION_DOWN, 200, 200, 20, MotionEvent.ACTION_UP, 200, 200,
                100, MotionEvent.ACTION_DOWN, 200, 200, 120, MotionEvent.ACTION_UP, 200, 200);
        // A lone down, then 700 ms, is expected to report three taps.
        touch(700, 0, MotionEvent.ACTION_DOWN, 50, 300);
        finish();
        assertEquals(1, got[0].getTaps());
        assertEquals(110, got[0].getX());
        assertEquals(90, got[0].getY());
        assertSame(circle[0], got[0].getShape());
        assertEquals(2, got[1].getTaps());
        assertNull(got[1].getShape());
        assertEquals(3, got[2].getTaps());
        assertEquals(300, got[2].getY());
    }

    @Test
    public void touchesWaitForTheGivenShapesOrRegions() throws Exception {
        Touch[] got = new Touch[3];
        Shape[] square = new Shape[1];
        launchApp(() -> {
            canvas.drawCircle(50, 50, 30, "red");
            canvas.drawSquare(200, 50, 40, "blue");
            square[0] = Shared.mainView.getShapes().get(1);
            got[0] = canvas.waitForTouch(square[0]);
            got[1] = canvas.waitForTouch(new Point(0, 100), new Point(100, 200));
            got[2] = canvas.waitForTouch(200, 300, 300, 400);
        });
        // The tap on the circle is passed over while the square is awaited.
        tap(50, 50);
        tap(210, 60);
        // (150, 150) lies outside the region from (0, 100) to (100, 200); (40, 150) lies in it.
        tap(150, 150);
        tap(40, 150);
        // The repeated (40, 150) falls outside 200..300 by 300..400, so only (250, 350) ends the
        // third wait.
        tap(40, 150);
        tap(250, 350);
        finish();
        assertEquals(210, got[0].getX());
        assertSame(square[0], got[0].getShape());
        assertEquals(40, got[1].getX());
        assertEquals(150, got[1].getY());
        assertEquals(250, got[2].getX());
        assertEquals(350, got[2].getY());
    }

    @Test
    public void aSwipeGivesItsEndsVelocityDirectionAndShape() throws Exception {
        Swipe[] got = new Swipe[1];
        Shape[] rect = new Shape[1];
        launchApp(() -> {
            canvas.drawRectangle(60, 100, 80, 40, "green");
            rect[0] = Shared.mainView.getShapes().get(0);
            got[0] = canvas.waitForSwipe();
        });
        // Each step moves 40 px in 10 ms, about 4000 px per second, so the x velocity tops 1000.
        touch(0, 0, MotionEvent.ACTION_DOWN, 40, 100, 10, MotionEvent.ACTION_MOVE, 80, 100,
                20, MotionEvent.ACTION_MOVE, 120, 100, 30, MotionEvent.ACTION_MOVE, 160, 100,
                40, MotionEvent.ACTION_UP, 200, 100);
        finish();
        Swipe swipe = got[0];
        assertEquals(40, swipe.getStartX(), 0);
        assertEquals(200, swipe.getEndX(), 0);
        assertEquals(100, swipe.getEndY(), 0);
        assertTrue(swipe.getVx() > 1000);
        // Direction is unit length: a straight rightward swipe gives (1, 0).
        assertEquals(1, swipe.getDx(), 1e-6);
        assertEquals(0, swipe.getDy(), 1e-6);
        assertSame(rect[0], swipe.getShape());
    }

    @Test
    public void inLandscapeATouchMapsToTheTurnedCoordinates() throws Exception {
        Touch[] got = new Touch[1];
        launchApp(() -> {
            canvas.setLandscape();
            got[0] = canvas.waitForTouch();
        });
        // Screen (100, 50) maps to (50, 320 - 100) = (50, 220) on the turned canvas.
        tap(100, 50);
        finish();
        assertEquals(50, got[0].getX());
        assertEquals(220, got[0].getY());
    }
}
