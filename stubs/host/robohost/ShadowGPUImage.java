package robohost;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Host stand-in, for runs under Robolectric only: GPUImage renders with OpenGL, which can't run
 * here. This shadow keeps the filter it is given and hands the bitmap back unrendered.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    private GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Hands back the input itself, unfiltered, where GPUImage renders a new bitmap.
        return bitmap;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }
}
