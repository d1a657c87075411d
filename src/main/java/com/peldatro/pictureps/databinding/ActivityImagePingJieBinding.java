/*
 * Base binding for the ImagePingJie screen: exposes the editor view and image frame, and holds
 * five variables (function index, model index, model image ids and two click listeners) set
 * through abstract setters.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.peldatro.pictureps.widget.view.ImageEditorView;

public abstract class ActivityImagePingJieBinding extends ViewDataBinding {
  public final ImageEditorView imageEditor;
  public final FrameLayout layoutImg;
  protected int mFuncationIndex;
  protected int mModelIndex;
  /**
   * Image resource ids for the four model views, read by index 0–3; a shorter or null array leaves
   * later views with 0.
   */
  protected int[] mModelRes;
  protected View.OnClickListener mOnClickListener;
  protected View.OnClickListener mOnClickModel;

  protected ActivityImagePingJieBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageEditorView imageEditor, FrameLayout layoutImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEditor = imageEditor;
    this.layoutImg = layoutImg;
  }

  public abstract void setFuncationIndex(int funcationIndex);

  public int getFuncationIndex() {
    return mFuncationIndex;
  }

  public abstract void setModelIndex(int modelIndex);

  public abstract void setModelRes(int[] modelRes);

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public abstract void setOnClickModel(View.OnClickListener onClickModel);
}
