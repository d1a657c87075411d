/*
 * Holds a stack of bitmaps, each drawn into its own rectangle in the order it was added, so later
 * items paint over earlier ones. images and frames are parallel lists and must stay the same
 * length. selected indexes into both, and -1 means nothing is selected. A touch-down selects the
 * topmost item under the finger, and each following move shifts that item's rectangle by the
 * finger's travel.
 */
package com.peldatro.pictureps.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The free collage: picked images as items that a finger moves; the touched item is selected and
 * outlined.
 */
public class ImageEditorView extends View {
    private final List<Bitmap> images = new ArrayList<>();
    private final List<RectF> frames = new ArrayList<>();
    private final Paint outline = new Paint();
    private int selected = -1;
    /**
     * This is the position of the previous touch event. Moves are applied as differences from it.
     */
    private float lastX, lastY;

    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(4);
        outline.setColor(0xFFFB7C2B);
    }

    /**
     * Adds the image at half the view's width, each new one a little lower and to the right, and
     * selects it.
     */
    public void addImage(Bitmap bitmap) {
        // getWidth() is 0 before layout, so an image added then gets a zero-size frame. With a 400
        // px wide view and a 300×150 bitmap, the frame is 200 wide and 100 tall.
        float width = getWidth() / 2f;
        float height = width * bitmap.getHeight() / bitmap.getWidth();
        // Each earlier item pushes the new one 40 px right and down, so the third image starts at
        // (80, 80).
        float offset = 40 * images.size();
        images.add(bitmap);
        frames.add(new RectF(offset, offset, offset + width, offset + height));
        selected = images.size() - 1;
        invalidate();
    }

    public void clearSelectState() {
        selected = -1;
        invalidate();
    }

    public void clearStickerList() {
        images.clear();
        frames.clear();
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < images.size(); i++) {
            canvas.drawBitmap(images.get(i), null, frames.get(i), null);
        }
        if (selected >= 0) {
            canvas.drawRect(frames.get(selected), outline);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selected = -1;
            // Searching from the end finds the most recently added, topmost item first. The loop
            // stops as soon as one matches, and a touch on empty space leaves the selection at -1.
            for (int i = frames.size() - 1; i >= 0 && selected < 0; i--) {
                if (frames.get(i).contains(event.getX(), event.getY())) selected = i;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && selected >= 0) {
            frames.get(selected).offset(event.getX() - lastX, event.getY() - lastY);
        }
        // The last position is also updated on ACTION_DOWN, so the first move's difference is
        // measured from the touch-down point rather than from an older gesture.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
