/*
 * Runs the cut-out screens against a local ImageServer whose address is set in the
 * "pictureps.server" system property. The matting test waits for the processed result and checks
 * that the background became transparent while the red square stayed. It then saves without and
 * with a chosen background colour and opens the editor with a media-store URI. The entry test
 * checks the error toast when editing before any result, the hand-off to matting, and the save,
 * edit and finish path after a result arrives.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.picture_editor.EditorActivity;
import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.jump.JumpActivity;
import com.peldatro.pictureps.ui.mime.jump.MattingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import imageserver.ImageServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest extends AppTest {
    private ImageServer server;
    private String path;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port. getPort gives the port it actually got.
        server = new ImageServer(0);
        System.setProperty("pictureps.server", "http://localhost:" + server.getPort() + "/");
        // The image is 40 px: white, with a red square covering 10 to 29 on both axes.
        path = image("cut.png", 40, Color.WHITE, Color.RED).getPath();
        grant();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the view and then the positive button of the dialog that appears.
     */
    private static void confirm(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void mattingShowsTheCutOutAndSavesWithoutAndWithBackground() {
        MattingActivity matting = start(MattingActivity.class, new Intent().putExtra("path", path));
        assertTrue(await(() -> "处理成功".equals(toast())));
        Bitmap cut = shown(matting.findViewById(R.id.iv_jump));
        // (2,2) lies in the white background, which must now be fully transparent. (20,20) lies in
        // the square, which must keep its colour exactly.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.RED, cut.getPixel(20, 20));

        confirm(matting, R.id.iv_title_right);
        assertTrue(await(() -> "图片保存成功".equals(toast())));
        assertEquals(0, Color.alpha(lastSaved().getPixel(2, 2)));

        RecyclerView colours = matting.findViewById(R.id.recycler);
        // Picks the colour at adapter position 2. The next save must fill the transparent
        // background with that colour.
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        confirm(matting, R.id.iv_title_right);
        // Saving finishes asynchronously, so the test waits until the corner of the newest stored
        // image is no longer transparent.
        assertTrue(await(() -> lastSaved().getPixel(2, 2) != 0));
        assertColor(0xFFE53935, lastSaved().getPixel(2, 2));

        confirm(matting, R.id.tv_edit);
        assertTrue(await(matting::isFinishing));
        Intent editor = nextStarted();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.<Uri>getParcelableExtra("com.lib.picture_editor.InputUri").toString().startsWith("content://media/"));
    }

    @Test
    public void entryStartsMattingThenSavesAndEditsAResult() {
        JumpActivity jump = start(JumpActivity.class, new Intent().putExtra("path", path).putExtra("type", "KOUTU"));
        jump.findViewById(R.id.tv_edit).performClick();
        // Editing before any result only shows a toast; no editor is started.
        assertEquals("保存失败,请重试", toast());
        jump.findViewById(R.id.tv_next).performClick();
        Intent matting = nextStarted();
        assertEquals(MattingActivity.class.getName(), matting.getComponent().getClassName());
        assertEquals(path, matting.getStringExtra("path"));

        // The result is passed straight to requestSuccess, with no server call involved.
        jump.requestSuccess(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        jump.findViewById(R.id.iv_title_right).performClick();
        assertEquals("保存成功", toast());
        jump.findViewById(R.id.tv_edit).performClick();
        Intent editor = nextStarted();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // A RESULT_OK answer from the editor finishes the entry screen.
        shadowOf(jump).receiveResult(editor, Activity.RESULT_OK, new Intent());
        assertTrue(jump.isFinishing());
    }
}
