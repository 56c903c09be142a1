/*
 * Robolectric tests for the tap-tempo screen, driving it only through the events a user would
 * make. Each test starts the activity that the package's launcher intent names, then moves the
 * shadow system clock to chosen uptimes before dispatching taps, so tap intervals and hence tempos
 * are exact. Results are read back as the resource ids the digit images were created from, and as
 * the note table's text joined into one string that is compared against the two constant tables.
 */
package valraTec.Calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Each job of the tap-tempo screen, run through the activity that the launcher intent opens. */
@RunWith(RobolectricTestRunner.class)
public class valraTec_2Test {

    /**
     * The table as shown before any interval exists: six notes, each given as a duration and a
     * frequency.
     */
    private static final String ZERO_TABLE = "0ms 0hz 0ms 0hz 0ms 0hz 0ms 0hz 0ms 0hz 0ms 0hz";
    /**
     * At 120 BPM a beat is 500 ms. Rows run from four beats (2000 ms) down to an eighth of a beat
     * (62.5 ms), and each frequency is 1000 divided by the duration, e.g. 1000 / 250 = 4.00 hz.
     */
    private static final String TABLE_AT_120 =
            "2000.0ms 0.50hz 1000.0ms 1.00hz 500.0ms 2.00hz 250.0ms 4.00hz 125.0ms 8.00hz 62.5ms 16.00hz";

    private Activity activity;
    /**
     * Uptime of each test's first tap, set one second ahead so the clock only ever has to move
     * forward.
     */
    private long start;

    @Before
    @SuppressWarnings("unchecked")
    public void launchFromLauncherIntent() throws Exception {
        // The activity class is taken from the launcher intent rather than named, so the first
        // test also checks which screen the launcher opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valraTec.Calc");
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launch);
        // Window focus is delivered after setup so that whatever the screen does on gaining focus
        // has run before any test starts.
        activity = controller.setup().windowFocusChanged(true).get();
        start = SystemClock.uptimeMillis() + 1000;
    }

    @Test
    public void launcherOpensTempoScreenWithScopeRunning() {
        assertEquals(valraTec_2.class, activity.getClass());
        AnimationDrawable scope = scope();
        assertEquals(5, scope.getNumberOfFrames());
        assertTrue(scope.isRunning());
    }

    @Test
    public void tapsGiveRunningAverageOnDigitsAndTable() {
        // A single tap has no interval yet, so the display stays at zero.
        tapAt(start);
        assertDigits(R.drawable.a0, R.drawable.a0, R.drawable.a0);
        assertEquals(ZERO_TABLE, table());

        // Two 500 ms intervals average 500 ms, which is 60000 / 500 = 120 BPM.
        tapAt(start + 500);
        tapAt(start + 1000);
        assertDigits(R.drawable.a1, R.drawable.a2, R.drawable.a0);
        assertEquals(TABLE_AT_120, table());

        // Three intervals in 2000 ms average to 90 BPM, where the last interval alone would be 60.
        tapAt(start + 2000);
        assertDigits(R.drawable.a0, R.drawable.a9, R.drawable.a0);
    }

    @Test
    public void tempoOfThousandOrMoreBlanksFirstDigit() {
        tapAt(start);
        // A 50 ms interval is 60000 / 50 = 1200 BPM, more than the three digit images can hold.
        tapAt(start + 50);
        assertDigits(R.drawable.none, R.drawable.a0, R.drawable.a0);
    }

    @Test
    public void tapReplaysScopeFromFirstFrame() {
        AnimationDrawable scope = scope();
        // Running the looper for 250 ms moves the animation past its first frame, so the later
        // check shows that the tap rewound it.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertNotSame(scope.getFrame(0), scope.getCurrent());
        tapAt(SystemClock.uptimeMillis());
        assertSame(scope.getFrame(0), scope.getCurrent());
        assertTrue(scope.isRunning());
    }

    @Test
    public void resetClearsDisplayAndStartsNewMeasurement() {
        tapAt(start);
        tapAt(start + 500);
        ImageView reset = activity.findViewById(R.id.resetbutton);

        // The reset image swaps on press and on release, and the display is only checked as
        // cleared after the release.
        reset.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(R.drawable.resetdown, imageOf(R.id.resetbutton));
        reset.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(R.drawable.reset, imageOf(R.id.resetbutton));
        assertDigits(R.drawable.a0, R.drawable.a0, R.drawable.a0);
        assertEquals(ZERO_TABLE, table());

        // After a reset the next tap starts a new measurement: the 4500 ms since the earlier taps
        // is not counted, and the 600 ms interval that follows gives 60000 / 600 = 100 BPM.
        tapAt(start + 5000);
        assertDigits(R.drawable.a0, R.drawable.a0, R.drawable.a0);
        tapAt(start + 5600);
        assertDigits(R.drawable.a1, R.drawable.a0, R.drawable.a0);
    }

    @Test
    public void panelClicksAlternateSlideOutAndBack() {
        View panel = activity.findViewById(R.id.slidelayout);
        // Each click replaces the panel's animation. Odd clicks end left of the start position,
        // and even clicks end at zero offset.
        panel.performClick();
        assertTrue(endOffset(panel) < 0);
        panel.performClick();
        assertEquals(0f, endOffset(panel), 0f);
        panel.performClick();
        assertTrue(endOffset(panel) < 0);
    }

    /** Where the panel's current animation leaves it, across a panel 100 wide. */
    private static float endOffset(View panel) {
        Animation slide = panel.getAnimation();
        // Initializing with a size of 100 resolves any size-relative translation into pixels.
        slide.initialize(100, 100, 100, 100);
        Transformation end = new Transformation();
        // The call at time 0 fixes the animation's start there, so the call at its duration yields
        // the final state.
        slide.getTransformation(0, end);
        slide.getTransformation(slide.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // The horizontal translation of the final matrix; a negative value means the panel moved
        // left.
        return values[Matrix.MTRANS_X];
    }

    private AnimationDrawable scope() {
        return (AnimationDrawable) ((ImageView) activity.findViewById(R.id.scopescreen)).getDrawable();
    }

    /** A tap at the given uptime on the first digit, which leaves it to the activity. */
    private void tapAt(long time) {
        // Moves the shadow clock forward by the gap to the wanted uptime, so the events below
        // carry that time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(time - SystemClock.uptimeMillis()));
        int[] at = new int[2];
        activity.findViewById(R.id.firstnumber).getLocationInWindow(at);
        // Points 5 pixels inside the digit's top-left corner, dispatched to the activity rather
        // than to the view.
        activity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5));
        activity.dispatchTouchEvent(event(MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, with no meta keys held.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private int imageOf(int viewId) {
        // The shadow records which resource the drawable was loaded from, so images are compared
        // by id.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private void assertDigits(int first, int second, int third) {
        assertEquals("first digit", first, imageOf(R.id.firstnumber));
        assertEquals("second digit", second, imageOf(R.id.secondnumber));
        assertEquals("third digit", third, imageOf(R.id.thirdnumber));
    }

    private String table() {
        int[] rows = {R.id.note1ms, R.id.note1hz, R.id.note2ms, R.id.note2hz, R.id.note3ms, R.id.note3hz,
                R.id.note4ms, R.id.note4hz, R.id.note5ms, R.id.note5hz, R.id.note6ms, R.id.note6hz};
        StringBuilder text = new StringBuilder();
        for (int row : rows) {
            // Texts are joined with single spaces and no leading space, in the same order as the
            // constants.
            text.append(text.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(row)).getText());
        }
        return text.toString();
    }
}
