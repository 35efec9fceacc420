/*
 * Drives MainActivity through Robolectric by sending touches to the scanner button and pumping the
 * main looper in real time, then checks the texts, backgrounds, vibration, sounds and ads the
 * activity shows. Each test gets a fresh activity from start(), which first registers media info
 * through Launch.knowSounds. pump both advances the scan and records every text and background
 * resource it passes, so tests can check stages that are gone by the time they assert. Ads come
 * from the stub SDK classes, where an interstitial shows as a Toast and can be counted.
 */
package galririo.prank.boyfreindscanner.detector.cheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.brateto.fingerprintscannerprank.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the closing test can drive pause, stop and destroy on this same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Mixes Strings and Integer resource ids, which containsAll matches with equals.
     */
    final Set<Object> seen = new HashSet<Object>();

    @Before
    public void start() {
        Launch.knowSounds();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Down and event time are equal and the point is (10, 10); the event goes straight to
     * imageButton1, so only that button's listener reacts.
     */
    void touch(int action) {
        long t = SystemClock.uptimeMillis();
        activity.imageButton1.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /** Runs the main looper in short real-time steps, as the UI thread does, noting texts and backgrounds. */
    void pump(long ms) throws InterruptedException {
        // Wall-clock time bounds the loop, so pump(5300) really lasts about 5.3 seconds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Sampled every 50 ms, so a stage shorter than one step could be missed.
            seen.add(activity.tv.getText().toString());
            // getCreatedFromResId gives the drawable resource the background was loaded from,
            // which is how bck1, bck2 and bck3 are told apart.
            seen.add(shadowOf(activity.layout.getBackground()).getCreatedFromResId());
        }
    }

    /**
     * Reads the shadow of the system vibrator, true while a vibration is still running.
     */
    boolean vibrating() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void startShowsTheScannerScreen() {
        assertEquals(View.VISIBLE, activity.imageButton1.getVisibility());
        assertEquals("Hold your finger on the scanner", activity.tv.getText().toString());
        assertEquals(View.INVISIBLE, activity.text2.getVisibility());
        assertEquals("Reset", activity.reset.getText().toString());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void holdingScansThenShowsAResultThatStays() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        pump(500);
        assertTrue(vibrating());
        assertTrue(activity.mMediaPlayer.isPlaying());
        // 500 + 5300 ms covers the whole scan; the stage texts and backgrounds are checked from
        // seen, because only the result stays on screen.
        pump(5300);
        assertTrue(seen.containsAll(Arrays.asList("Scanning Your Data", "Analyzing", "Scanning you finger",
                "Collecting Data", R.drawable.bck1, R.drawable.bck2, R.drawable.bck3)));
        String result = activity.tv.getText().toString();
        // Either outcome is accepted because the activity picks the result at random.
        assertTrue(result.equals("Your Weight Is") || result.equals("Error Scaning"));
        // Entries must match the activity's strings exactly, including the trailing space in one
        // of them.
        assertTrue(Arrays.asList("70KG / 154LB", "80KG / 176LB", "95KG / 209LB", "65KG / 143LB", "50KG / 110LB",
                "77KG / 169LB", "58KG / 127LB", "Try Again", "110KG / 242LB ", "84KG / 185LB", "48KG / 106LB")
                .contains(activity.text2.getText().toString()));
        assertEquals(View.VISIBLE, activity.text2.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.tv.getBackground()).getColor());
        assertFalse(vibrating());
        assertFalse(activity.mMediaPlayer.isPlaying());
        assertTrue(activity.mMediaPlayer1.isPlaying());
        assertEquals(R.drawable.bck, shadowOf(activity.layout.getBackground()).getCreatedFromResId());

        // Releasing after the result is shown must leave the text and its visibility unchanged.
        pump(1200);
        touch(MotionEvent.ACTION_UP);
        pump(300);
        assertEquals(result, activity.tv.getText().toString());
        assertEquals(View.VISIBLE, activity.text2.getVisibility());
    }

    @Test
    public void anEvenCodeShowsTheInterstitialOnce() throws InterruptedException {
        // With nextInt fixed at 1 for every bound, the random choices become fixed; the expected
        // 80KG / 176LB is the second outcome in the list above, and exactly one interstitial Toast
        // must appear.
        activity.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 1;
            }
        };
        touch(MotionEvent.ACTION_DOWN);
        pump(5800);
        assertEquals("80KG / 176LB", activity.text2.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void earlyReleaseStopsTheScanEvenWhileCollectingData() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        // At 1500 ms the scan is still running, so the release must cut it short at once, with no
        // pumping.
        pump(1500);
        touch(MotionEvent.ACTION_UP);
        assertEquals("Long Scan", activity.tv.getText().toString());
        assertFalse(vibrating());
        assertFalse(activity.mMediaPlayer.isPlaying());
        // Pumping on shows that no leftover scan step later overwrites Long Scan.
        pump(1500);
        assertEquals("Long Scan", activity.tv.getText().toString());

        touch(MotionEvent.ACTION_DOWN);
        // 4500 ms reaches the Collecting Data stage but stays short of the result.
        pump(4500);
        assertEquals("Collecting Data", activity.tv.getText().toString());
        touch(MotionEvent.ACTION_UP);
        pump(2000);
        assertEquals("Long Scan", activity.tv.getText().toString());
        // text2 carries the result, so it must stay hidden when no result was reached.
        assertEquals(View.INVISIBLE, activity.text2.getVisibility());
    }

    @Test
    public void resetStartsAFreshScreen() {
        // Robolectric records the new MainActivity start instead of launching it, and this
        // activity must finish.
        activity.reset.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheLoadedInterstitialOnceAndCloses() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        pump(1000);
        // onKeyDown is called directly; the 1000 ms pump has let the interstitial's posted load
        // complete, so back shows it once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
        // show cleared loaded, so a second back finds no ad and adds no Toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowToast.shownToastCount());

        // Closing mid-scan stops the scan and releases both players.
        controller.pause().stop().destroy();
        // Pumping past a full scan checks that no scan step starts vibration again after destroy.
        pump(5500);
        assertFalse(vibrating());
        // END is the state a MediaPlayer enters after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mMediaPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mMediaPlayer1).getState());
    }
}
