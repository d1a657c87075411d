/*
 * Fills each row with the fields of one product record: id, name, VIP type, original price and
 * price. Each value is joined onto an empty string so that it becomes text before it is set, and
 * no formatting is applied.
 */
package com.peldatro.pictureps.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.entitys.AppProductInfo;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {

    private Context context;

    public VipInfoAdapter(Context context, List<AppProductInfo> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        AppProductInfo info = mDatas.get(position);

        // String concatenation turns a null field into the text "null" instead of throwing.
        holder.setText(R.id.tvIdValue, ""+info.getId());
        holder.setText(R.id.TvNameValue,""+info.getProduct_name());
        holder.setText(R.id.TvVipTypeValue,""+info.getVip_type());
        holder.setText(R.id.TvOriginalPriceeValue, ""+info.getOriginal_price());
        holder.setText(R.id.TvPriceeValue, ""+info.getPrice());
    }
}
