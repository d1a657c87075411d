/*
 * Abstract binding for the main layout that holds four text views as public final fields; the
 * constructor hands the component, root and local field count to ViewDataBinding, then stores each
 * view it is given.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final TextView tvBeauty;
  public final TextView tvCamera;
  public final TextView tvKouTu;
  public final TextView tvPingJie;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBeauty, TextView tvCamera, TextView tvKouTu, TextView tvPingJie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBeauty = tvBeauty;
    this.tvCamera = tvCamera;
    this.tvKouTu = tvKouTu;
    this.tvPingJie = tvPingJie;
  }
}
