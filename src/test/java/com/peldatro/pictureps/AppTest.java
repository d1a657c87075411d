package com.peldatro.pictureps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import robohost.MediaStoreProvider;

/** What the tests share: the host set up as the app finds it on a device, and small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected MediaStoreProvider media;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // Installed for each test, so lastSaved() sees only this test's saves.
        media = MediaStoreProvider.install();
        // Any media source reports a 100 ms duration with no preparation delay, so playback can
        // prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    protected void consent() {
        SharedPreferencesUtil.setArgeePrivacy(app, true);
    }

    protected void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper, and waits for background work, until the condition holds (at most 10 s). */
    protected static boolean await(BooleanSupplier condition) {
        // 500 tries with a 20 ms sleep each is 10 s of sleeping, plus idling time.
        return await(condition, 500);
    }

    private static boolean await(BooleanSupplier condition, int tries) {
        for (int i = 0; i < tries; i++) {
            // Idles before checking, so work posted to the main thread runs before the condition
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt counts as the condition not being met.
                return false;
            }
        }
        return false;
    }

    protected static void idle() {
        // The condition never holds, so this always runs all 10 rounds (about 200 ms). That gives
        // background threads time to finish and post back.
        await(() -> false, 10);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A PNG of the given size: background colour with a centred square of the other colour. */
    protected File image(String name, int size, int background, int square) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The square covers [size/4, 3·size/4) on both axes. Size 20 gives pixels 5..14;
                // size 40 gives 10..29.
                boolean inside = x >= size / 4 && x < size * 3 / 4 && y >= size / 4 && y < size * 3 / 4;
                bitmap.setPixel(x, y, inside ? square : background);
            }
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the test colours arrive exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picker's answer: the given files, as the system's picker returns them. */
    protected static Intent picked(File file) {
        // Carries one file as the data URI; callers add ClipData for several files.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The image last written to the media store, decoded. */
    protected Bitmap lastSaved() {
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // The last row counts as the newest save, and column 1 is read as its file path. An
            // empty store gives null.
            return c.moveToLast() ? BitmapFactory.decodeFile(c.getString(1)) : null;
        }
    }

    /** Colours as JPEG keeps them: each channel within a few steps. */
    protected static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Allows 6 steps in every channel, alpha included. 0x80 against 0x86 passes; 0x80
            // against 0x87 fails.
            assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 6);
        }
    }

    protected static Bitmap shown(ImageView view) {
        // Throws ClassCastException when the view shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    protected static <A extends Activity> A start(Class<A> activity, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
