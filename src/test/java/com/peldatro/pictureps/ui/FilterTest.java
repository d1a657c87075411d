/*
 * Opens the filter list with key "01" already in use. The test checks the item count and that only
 * the current item's button shows the in-use text, then confirms the first item and checks the key
 * returned.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.filter.FilterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FilterTest extends AppTest {

    @Test
    public void currentKeyShowsInUseAndConfirmReturnsTheChosenKey() {
        FilterActivity filter = start(FilterActivity.class, new Intent().putExtra("key", "01"));
        idle();
        RecyclerView list = filter.findViewById(R.id.recycler);
        assertEquals(7, list.getAdapter().getItemCount());
        TextView plain = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use);
        // Position 1 holds the "01" entry passed in, so only it shows the in-use text.
        TextView current = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use);
        assertEquals("使用", plain.getText().toString());
        assertEquals("已使用", current.getText().toString());

        plain.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Position 0's entry returns the empty key with RESULT_OK.
        assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("key"));
    }
}
