package com.viterbi.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.R;

/** Stand-in for the maker's base library (not served). */
public abstract class WrapperBaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<B, P> {

    /** Puts the bound layout below a title bar: back, title, and a right text and image hidden until shown. */
    @Override
    protected B inflateBinding(int layoutId) {
        setContentView(R.layout.base_wrapper);
        getImageViewLeft().setOnClickListener(v -> finish());
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, (ViewGroup) findViewById(R.id.base_content), true);
    }

    protected void initToolBar(String title) {
        getTopicTitle().setText(title);
    }

    public View getToolBar() {
        return findViewById(R.id.base_tool_bar);
    }

    public void setToolBarBg(Drawable drawable) {
        getToolBar().setBackground(drawable);
    }

    public ImageView getImageViewLeft() {
        return findViewById(R.id.iv_title_left);
    }

    public TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }

    public TextView getRightTitle() {
        return findViewById(R.id.tv_title_right);
    }

    public void showRightTitle() {
        getRightTitle().setVisibility(View.VISIBLE);
    }

    public void setRightTitleOnClickListener() {
        getRightTitle().setOnClickListener(this);
    }

    public ImageView getRightImageRight() {
        return findViewById(R.id.iv_title_right);
    }

    public void showRightImage() {
        getRightImageRight().setVisibility(View.VISIBLE);
    }

    public void setRightImageOnClickListener() {
        getRightImageRight().setOnClickListener(this);
    }
}
