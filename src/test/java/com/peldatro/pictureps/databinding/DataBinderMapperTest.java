/*
 * Checks the generated data-binding mapper against real layouts. One test inflates a binding,
 * confirms that a click on a bound view reaches the listener set on the binding, and checks the
 * class inflated for a poster layout. The other test covers lookups by tag string and by BR id,
 * and how getDataBinder answers untagged views, views tagged for another layout, array input and
 * layouts it does not handle.
 */
package com.peldatro.pictureps.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.DataBinderMapperImpl;
import com.peldatro.pictureps.R;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class DataBinderMapperTest extends AppTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void inflatedLayoutBindsAndClicksReachTheListener() {
        ActivityCameraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.activity_camera, null, false);
        AtomicReference<View> clicked = new AtomicReference<>();
        // The listener is stored as a binding variable. executePendingBindings applies it to the
        // views now rather than on the next frame, so the click that follows already reaches it.
        binding.setOnClickListener(clicked::set);
        binding.executePendingBindings();
        binding.ivFlash.performClick();
        assertEquals(binding.ivFlash, clicked.get());
        assertTrue(DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.layout_img_pingjie_haibao_4, null, false)
                instanceof LayoutImgPingjieHaibao4BindingImpl);
    }

    @Test
    public void lookupsAndTheirMisses() {
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
        // The numeric suffix of the tag must match. The same layout with "_1" is unknown, and an
        // unknown tag gives 0, as null does.
        assertEquals(0, mapper.getLayoutId("layout/activity_main_1"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("modelRes", mapper.convertBrIdToString(4));
        assertNull(mapper.convertBrIdToString(8));
        assertEquals(2, mapper.collectDependencies().size());
        View view = new View(app);
        // This layout id gets null, not an exception.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_fiter));
        // A view with no tag fails with a RuntimeException. A view tagged for a different layout
        // fails with IllegalArgumentException instead.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
        view.setTag("layout/activity_photo_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
        // The view-array lookup gives null for this layout, both for one tagged view and for an
        // empty array.
        assertNull(mapper.getDataBinder(null, new View[]{view}, R.layout.activity_photo));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.activity_photo));
    }
}
