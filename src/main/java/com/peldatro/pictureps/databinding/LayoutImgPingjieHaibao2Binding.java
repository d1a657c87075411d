/*
 * Abstract binding with no view fields, handing only component, root and local field count to
 * ViewDataBinding.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutImgPingjieHaibao2Binding extends ViewDataBinding {
  protected LayoutImgPingjieHaibao2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
