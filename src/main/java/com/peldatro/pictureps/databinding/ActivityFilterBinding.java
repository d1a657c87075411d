/*
 * Base binding for the filter screen, exposing the layout's recycler view and back text view as
 * final fields; it declares no bindable variables.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFilterBinding extends ViewDataBinding {
  public final RecyclerView recycler;
  public final TextView tvBack;

  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvBack = tvBack;
  }
}
