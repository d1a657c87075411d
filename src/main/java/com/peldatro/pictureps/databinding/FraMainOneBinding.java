/*
 * Abstract binding with no view fields; it only forwards component, root and local field count to
 * ViewDataBinding.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class FraMainOneBinding extends ViewDataBinding {
  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
