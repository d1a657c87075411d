package com.peldatro.pictureps.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One cell of a collage template: tapped to pick its image, which then fills it centre-cropped.
 */
public class ImgPingJieItemView extends ImageView {

    public ImgPingJieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the cell and cuts off the overflow instead of leaving bars.
        setScaleType(ScaleType.CENTER_CROP);
        setClickable(true);
        // Grey shows until an image is set.
        setBackgroundColor(0xFFDDDDDD);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
