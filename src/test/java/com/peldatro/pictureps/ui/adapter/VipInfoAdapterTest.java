/*
 * Checks that the adapter binds five fields of each product into one row, and that a product
 * missing fields shows the text "null" in each of them.
 */
package com.peldatro.pictureps.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.entitys.AppProductInfo;
import com.viterbi.common.base.MyRecylerViewHolder;

import org.junit.Test;

import java.util.List;

public class VipInfoAdapterTest extends AppTest {

    @Test
    public void showsOneRowOfFieldsPerProduct() {
        // Gson's fromJson accepts the unquoted keys and single quotes here. The second product has
        // only an id, so its other fields stay null.
        List<AppProductInfo> products = new Gson().fromJson("[{id:1,product_name:'月卡',vip_type:'month',original_price:'30',price:'18'},{id:2}]",
                new TypeToken<List<AppProductInfo>>() { }.getType());
        VipInfoAdapter adapter = new VipInfoAdapter(app, products, R.layout.item_vip_info);
        assertEquals(2, adapter.getItemCount());
        // A missing value is shown as the text "null", not as an empty view.
        String[][] rows = {{"1", "月卡", "month", "30", "18"}, {"2", "null", "null", "null", "null"}};
        int[] fields = {R.id.tvIdValue, R.id.TvNameValue, R.id.TvVipTypeValue, R.id.TvOriginalPriceeValue, R.id.TvPriceeValue};
        for (int row = 0; row < 2; row++) {
            // A fresh holder is made for each row, so text bound for one row cannot carry over
            // into the next.
            MyRecylerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, row);
            for (int i = 0; i < fields.length; i++) {
                assertEquals(rows[row][i], ((TextView) holder.itemView.findViewById(fields[i])).getText().toString());
            }
        }
    }
}
