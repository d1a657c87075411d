/*
 * Base binding for the beauty-edit screen: exposes the edit image, one radio button and the seek
 * bar, and holds three variables whose setters the concrete class implements.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImageBeautyBinding extends ViewDataBinding {
  public final ImageView ivImgEdit;
  public final RadioButton radiobuttonTwo;
  public final SeekBar seekbar;
  /**
   * Value from the last setCheckedIndex call, returned unchanged by getCheckedIndex; 0 until set.
   */
  protected int mCheckedIndex;
  /**
   * Listener the concrete class attaches to all four radio buttons when bindings run.
   */
  protected CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
  protected View.OnClickListener mOnClickListener;

  protected ActivityImageBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImgEdit, RadioButton radiobuttonTwo, SeekBar seekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImgEdit = ivImgEdit;
    this.radiobuttonTwo = radiobuttonTwo;
    this.seekbar = seekbar;
  }

  public abstract void setCheckedIndex(int checkedIndex);

  public int getCheckedIndex() {
    return mCheckedIndex;
  }

  public abstract void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

  public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
