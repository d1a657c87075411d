/*
 * Base type of the camera screen's binding: exposes four views from the layout and declares the
 * click-listener setter that the concrete class implements.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  public final ImageView ivAlbum;
  public final ImageView ivFlash;
  public final ImageView img;
  public final PreviewView surfacePreview;
  /**
   * Last listener handed to setOnClickListener; the concrete class attaches it to the clickable
   * views when bindings run.
   */
  protected View.OnClickListener mOnClickListener;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAlbum, ImageView ivFlash, ImageView img, PreviewView surfacePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivFlash = ivFlash;
    this.img = img;
    this.surfacePreview = surfacePreview;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
