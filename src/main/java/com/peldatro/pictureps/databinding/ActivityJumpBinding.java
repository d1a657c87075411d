/*
 * Base binding for the jump screen, holding the layout's image, button row and three text views as
 * final fields; it declares no bindable variables.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityJumpBinding extends ViewDataBinding {
  public final ImageView ivJump;
  public final LinearLayout llButton;
  public final TextView tvBack;
  public final TextView tvEdit;
  public final TextView tvNext;

  protected ActivityJumpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivJump, LinearLayout llButton, TextView tvBack, TextView tvEdit, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJump = ivJump;
    this.llButton = llButton;
    this.tvBack = tvBack;
    this.tvEdit = tvEdit;
    this.tvNext = tvNext;
  }
}
