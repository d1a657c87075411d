/*
 * Binds the jump layout by locating five views by id; it has no variables, so setVariable rejects
 * every id and executeBindings only clears the dirty flags.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.peldatro.pictureps.R;

public class ActivityJumpBindingImpl extends ActivityJumpBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_jump, 1);
    sViewsWithIds.put(R.id.ll_button, 2);
    sViewsWithIds.put(R.id.tv_back, 3);
    sViewsWithIds.put(R.id.tv_edit, 4);
    sViewsWithIds.put(R.id.tv_next, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityJumpBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five ids at slots 1–5, matching the order of the
    // constructor's casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityJumpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets bit 0x1 so hasPendingBindings reports true until the first pass clears it.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  /**
   * Always false, since this layout binds no variables.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected void executeBindings() { synchronized(this) { mDirtyFlags = 0; } }
}
