/*
 * Abstract binding for the photo layout, holding three text views and one image view as public
 * final fields, stored as passed once ViewDataBinding has the component, root and local field
 * count.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoBinding extends ViewDataBinding {
  public final TextView ivCancle;
  public final TextView ivDelete;
  public final ImageView ivDetails;
  public final TextView ivShare;

  protected ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivCancle, TextView ivDelete, ImageView ivDetails, TextView ivShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancle = ivCancle;
    this.ivDelete = ivDelete;
    this.ivDetails = ivDetails;
    this.ivShare = ivShare;
  }
}
