/*
 * Drives the collage screen. In the template and poster layouts, the test taps a cell, answers the
 * image picker and checks that only that cell gets a drawable. It also checks tab text colours and
 * that choosing a poster template sets it as the canvas's first child background. In free mode, it
 * picks two images at once and checks that the saved image matches the editor's width and the
 * layout of both items.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.image.ImagePingJieActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics give real pixel values, which the saved image's colour checks need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest extends AppTest {
    private ImagePingJieActivity collage;

    private void click(int id) {
        collage.findViewById(id).performClick();
        idle();
    }

    /**
     * Answers the most recently started activity, the picker, with RESULT_OK and the given data.
     */
    private void pick(Intent result) {
        shadowOf(collage).receiveResult(nextStarted(), Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void templateAndPosterCellsTakeThePickedImage() throws Exception {
        grant();
        collage = start(ImagePingJieActivity.class, null);
        idle();
        // Background and square are both red, so the whole 8 px image is a single colour.
        Intent red = picked(image("red.png", 8, Color.RED, Color.RED));
        click(R.id.item_pingjie_two);
        pick(red);
        assertNotNull(((ImageView) collage.findViewById(R.id.item_pingjie_two)).getDrawable());
        assertNull(((ImageView) collage.findViewById(R.id.item_pingjie_one)).getDrawable());

        click(R.id.tv_two);
        assertEquals(Color.WHITE, ((TextView) collage.findViewById(R.id.tv_one)).getCurrentTextColor());
        assertEquals(0xFFFB7C2B, ((TextView) collage.findViewById(R.id.tv_two)).getCurrentTextColor());
        assertEquals(R.mipmap.aa_haibao_two, shadowOf(((ImageView) collage.findViewById(R.id.v_model_two)).getDrawable()).getCreatedFromResId());
        // Choosing the template highlights its thumbnail and sets it as the background of the
        // canvas's first child.
        click(R.id.v_model_two);
        assertEquals(0xFFFB7C2B, ((ColorDrawable) collage.findViewById(R.id.v_model_two).getBackground()).getColor());
        FrameLayout canvas = collage.findViewById(R.id.layout_img);
        assertEquals(R.mipmap.aa_haibao_two, shadowOf(canvas.getChildAt(0).getBackground()).getCreatedFromResId());
        click(R.id.item_pingjie_three);
        pick(red);
        assertNotNull(((ImageView) collage.findViewById(R.id.item_pingjie_three)).getDrawable());
    }

    @Test
    public void freeModeAddsThePickedImagesAndSaveWritesWhatIsShown() throws Exception {
        grant();
        collage = start(ImagePingJieActivity.class, null);
        click(R.id.tv_three);
        click(R.id.v_model_one);
        assertEquals(View.VISIBLE, collage.findViewById(R.id.image_editor).getVisibility());
        File blue = image("blue.png", 8, Color.BLUE, Color.BLUE);
        Intent two = picked(image("green.png", 8, Color.GREEN, Color.GREEN));
        // The clip data lists blue and then green, while the intent's data is green alone.
        two.setClipData(ClipData.newRawUri(null, Uri.fromFile(blue)));
        two.getClipData().addItem(new ClipData.Item(two.getData()));
        pick(two);
        click(R.id.tv_title_right);
        Bitmap saved = lastSaved();
        View editor = collage.findViewById(R.id.image_editor);
        assertEquals(editor.getWidth(), saved.getWidth());
        assertColor(Color.BLUE, saved.getPixel(10, 10));
        // If the items are placed as ImageEditorView.addImage places them, blue covers (0,0) to
        // (W/2,W/2) and green covers (40,40) to (40+W/2,40+W/2). Point (10,10) lies only in blue.
        // Point (W/2+20,60) lies past blue's right edge but inside green.
        assertColor(Color.GREEN, saved.getPixel(editor.getWidth() / 2 + 20, 60));
    }
}
