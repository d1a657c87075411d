/*
 * Shows filter entries, each with a preview image, a caption and an action label, and forwards
 * taps on that label to the click callback given at construction. The key stored by setKey marks
 * the current entry: the entry whose key equals it gets orange label text, and every other entry
 * gets black text. setKey does not redraw by itself, so the adapter must be refreshed afterwards
 * for the change to show.
 */
package com.peldatro.pictureps.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.entitys.FilterEntity;

import java.util.List;

public class FilterAdapter extends BaseRecylerAdapter<FilterEntity> {

    private Context context;
    private String key;
    private BaseAdapterOnClick onClick;


    public FilterAdapter(Context context, List<FilterEntity> mDatas, int mLayoutId, BaseAdapterOnClick onClick) {
        super(context, mDatas, mLayoutId);
        this.context = context;
        this.onClick = onClick;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // An entry with an empty key gets no preview image. Clearing the bitmap also stops a
        // recycled holder from showing the previous row's image.
        if (StringUtils.isEmpty(mDatas.get(position).getKey())) {
            holder.getImageView(R.id.iv_title).setImageBitmap(null);

        } else {

            holder.setImageResource(R.id.iv_title, mDatas.get(position).getMipmapId());
        }
        holder.setText(R.id.tv_content, mDatas.get(position).getContent());

        // A null or empty key means no entry is current, so every row gets the plain black label.
        if (!StringUtils.isEmpty(key)) {
            if (key.equals(mDatas.get(position).getKey())) {
                holder.setText(R.id.tv_use, "已使用").setTextColor(R.id.tv_use, ContextCompat.getColor(context, R.color.colorOrangeFB7));
            } else {
                holder.setText(R.id.tv_use, "使用").setTextColor(R.id.tv_use, ContextCompat.getColor(context, R.color.colorBlack333));
            }
        } else {
            holder.setText(R.id.tv_use, "使用").setTextColor(R.id.tv_use, ContextCompat.getColor(context, R.color.colorBlack333));
        }



        // The listener captures this row's position and entry. Each bind sets a new listener,
        // which replaces the one left on a recycled view.
        holder.getTextView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));

                }
            }
        });
    }
}
