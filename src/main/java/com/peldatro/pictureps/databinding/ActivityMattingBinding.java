/*
 * Abstract binding for the matting layout that exposes an image view, a recycler view and three
 * text views as public final fields, each stored as given once ViewDataBinding has the component,
 * root and local field count.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMattingBinding extends ViewDataBinding {
  public final ImageView ivJump;
  public final RecyclerView recycler;
  public final TextView tvBack;
  public final TextView tvClear;
  public final TextView tvEdit;

  protected ActivityMattingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivJump, RecyclerView recycler, TextView tvBack, TextView tvClear, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJump = ivJump;
    this.recycler = recycler;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvEdit = tvEdit;
  }
}
