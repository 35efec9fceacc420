/*
 * Starts MainActivity under Robolectric with native graphics, lets the main looper run its queued
 * work, then draws the window's decor view into a bitmap and saves it as a PNG. knowSounds is
 * shared with MainActivityTest so that both give the media player media info before the activity
 * is built.
 */
package galririo.prank.boyfreindscanner.detector.cheat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric is the host (no device here). Run by `mvn -B test -Dtest=Launch`; it starts
 * MainActivity and writes a screenshot of its window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Tells Robolectric's media player that the app's sounds exist, as a device's player knows. */
    static void knowSounds() {
        // Every data source gets the same answer, so any sound the activity opens resolves without
        // a real file.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // A 1000 ms duration with a 0 ms preparation delay.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    @Test
    public void launch() throws Exception {
        knowSounds();
        // setup() drives the activity through create, start, resume and visible, so the window is
        // attached before drawing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper before the window is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Width and height come from the decor view's layout, and createBitmap throws if either is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // Quality is ignored for the lossless PNG format, and the relative path resolves
            // against the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
