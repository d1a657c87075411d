/*
 * Checks the launcher's consent flow: on a first start a dialog comes up after a countdown, and
 * its two links open the privacy and agreement pages. Agreeing stores consent, opens the main
 * screen and finishes the launcher; declining finishes it, opens nothing and stores nothing. A
 * stored consent skips the dialog, and destroying the launcher before the countdown ends keeps the
 * dialog from ever showing.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.launcher.LauncherActivity;
import com.peldatro.pictureps.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTest {

    /**
     * Waits until the launcher either shows a dialog or is finishing, then returns the latest
     * dialog. The result is null when the launcher finished without showing one, and the test
     * fails here if await gives false.
     */
    private Dialog countDown(LauncherActivity launcher) {
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null || launcher.isFinishing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingOpensMain() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        Dialog dialog = countDown(launcher);
        // The privacy link is clicked before the agreement link, and the started intents are read
        // in that same order. Both open the same page class and differ only in the "type" extra.
        dialog.findViewById(R.id.tv_yinsi).performClick();
        Intent privacy = nextStarted();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        dialog.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("agreement", nextStarted().getStringExtra("type"));

        // Agreeing must do three things, checked below: start the main screen, finish the launcher
        // and store the consent flag.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(app));
    }

    @Test
    public void decliningExits() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        countDown(launcher).findViewById(R.id.tv_disagree).performClick();
        assertTrue(launcher.isFinishing());
        // Declining must start nothing at all, not even the main screen.
        assertNull(nextStarted());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(app));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // Consent is stored before the start, so the launcher goes straight on without a dialog.
        consent();
        LauncherActivity launcher = start(LauncherActivity.class, null);
        // This returns null rather than hanging because countDown also stops waiting once the
        // launcher is finishing.
        assertNull(countDown(launcher));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheCountdownShowsNoDialog() throws Exception {
        // The activity runs through its whole lifecycle to destroy at once, then 2.5 s of real
        // time pass and the looper is idled so that any pending countdown callback runs. The test
        // assumes the countdown ends within that time.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        Thread.sleep(2500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
