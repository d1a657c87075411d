/*
 * Drives the beauty editor through its three adjustment modes. For each mode the test moves the
 * seek bar and checks that the shown image changes. It then checks that saving writes the edited
 * pixels to the media store, and that switching modes keeps the bar's value.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.image.ImageBeautyActivity;

import org.junit.After;
import org.junit.Test;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

public class BeautyTest extends AppTest {

    @After
    public void resetSchedulers() {
        // Clears the scheduler handlers so the TestScheduler does not leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void eachValueOnTheBarChangesTheImageAndSaveWritesIt() throws Exception {
        // Work sent to the io and single schedulers runs only when triggerActions is called. That
        // lets the test decide exactly when image processing happens.
        TestScheduler jobs = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> jobs);
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> jobs);
        grant();
        Intent intent = new Intent().putExtra("INTENT_KEY_IMG_PATH", image("beauty.png", 20, 0xff808080, 0xff4060a0).getPath());
        ImageBeautyActivity beauty = start(ImageBeautyActivity.class, intent);
        idle();
        ImageView view = beauty.findViewById(R.id.iv_img_edit);
        SeekBar bar = beauty.findViewById(R.id.seekbar);
        for (int button : new int[]{R.id.radiobutton_two, R.id.radiobutton_three, R.id.radiobutton_four}) {
            beauty.findViewById(button).performClick();
            idle();
            int before = shown(view).getPixel(10, 10);
            bar.setProgress(230);
            jobs.triggerActions();
            // The result is delivered back on the main looper, so the test polls it with await
            // instead of reading it once.
            assertTrue(await(() -> shown(view).getPixel(10, 10) != before));
        }
        int edited = shown(view).getPixel(10, 10);
        beauty.findViewById(R.id.tv_title_right).performClick();
        assertColor(edited, lastSaved().getPixel(10, 10));

        // The bar is set to 200 before the mode changes, and the mode change's work is allowed to
        // finish. The bar must still read 200 after switching to another mode.
        bar.setProgress(200);
        beauty.findViewById(R.id.radiobutton_two).performClick();
        jobs.triggerActions();
        idle();
        beauty.findViewById(R.id.radiobutton_four).performClick();
        assertEquals(200, bar.getProgress());
    }
}
