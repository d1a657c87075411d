/*
 * Binds the filter layout by looking up two views by id; with no variables, setVariable rejects
 * every id and executeBindings only clears the dirty flags.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.peldatro.pictureps.R;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.tv_back, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, then recycler and tv_back at the indexes given in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 is the only flag; it keeps hasPendingBindings true until the next pass clears it.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected void executeBindings() { synchronized(this) { mDirtyFlags = 0; } }
}
