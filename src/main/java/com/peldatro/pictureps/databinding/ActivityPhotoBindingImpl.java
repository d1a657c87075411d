/*
 * Concrete photo binding. Four view ids map to slots 1 to 4, mapBindings fills a five-slot array
 * from the root, and the private constructor casts the slots for the superclass. Without
 * variables, setVariable returns false and executeBindings only zeroes the dirty flags.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.peldatro.pictureps.R;

public class ActivityPhotoBindingImpl extends ActivityPhotoBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cancle, 1);
    sViewsWithIds.put(R.id.iv_delete, 2);
    sViewsWithIds.put(R.id.iv_details, 3);
    sViewsWithIds.put(R.id.iv_share, 4);
  }

  /**
   * Every bit set at first, so the binding reports pending work until executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order must follow the slot numbers in sViewsWithIds: slot 3 is the image view and the
    // others are text views; a mismatch throws ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected void executeBindings() { synchronized(this) { mDirtyFlags = 0; } }
}
