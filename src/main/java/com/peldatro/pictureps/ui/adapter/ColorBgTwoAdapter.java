/*
 * Binds a list of color entries to circle swatches and marks one chosen row by showing its
 * indicator view. The choice lives in a single index field, which starts at -1 so that no row is
 * marked. Setting it redraws the whole list, so the old row and the new row both refresh.
 */
package com.peldatro.pictureps.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.entitys.ColorBgEntity;
import com.peldatro.pictureps.widget.view.CicleView;

import java.util.List;

public class ColorBgTwoAdapter extends BaseRecylerAdapter<ColorBgEntity> {

    private Context context;
    /**
     * -1 matches no adapter position, so nothing is marked until setSelectedPosition is called
     * with a real position.
     */
    private int selectedPosition = -1;

    public ColorBgTwoAdapter(Context context, List<ColorBgEntity> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        CicleView cicleview = holder.getView(R.id.cicle_item);
        // getColorId holds a color resource id, which is resolved against the stored context
        // before the circle is painted.
        cicleview.setColor(ContextCompat.getColor(context, mDatas.get(position).getColorId()));
        if (selectedPosition == position) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed because holders are reused: without it, a recycled row
            // would keep a visible indicator. INVISIBLE also keeps the indicator's layout space.
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
