/*
 * Binds the camera layout: the constructor finds eight views by id, and setOnClickListener stores
 * a listener, marks it dirty and asks for a rebind, after which executeBindings attaches it to six
 * views. mDirtyFlags uses 0x1 for the listener and 0x2 for a full invalidation, and either bit
 * triggers the listener pass.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import com.peldatro.pictureps.BR;
import com.peldatro.pictureps.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root view.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_back, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.iv_album, 3);
    sViewsWithIds.put(R.id.iv_fiter, 4);
    sViewsWithIds.put(R.id.iv_flash, 5);
    sViewsWithIds.put(R.id.iv_kuaimen, 6);
    sViewsWithIds.put(R.id.iv_switch, 7);
    sViewsWithIds.put(R.id.surface_preview, 8);
  }

  private final TextView icBack;
  private final TextView ivFiter;
  private final TextView ivKuaimen;
  private final TextView ivSwitch;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the layout's view types; a mismatch throws ClassCastException during
    // construction.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[2], (PreviewView) bindings[8]);
    this.icBack = (TextView) bindings[1];
    this.ivFiter = (TextView) bindings[4];
    this.ivKuaimen = (TextView) bindings[6];
    this.ivSwitch = (TextView) bindings[7];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves only the invalidation bit set, replacing the all-ones start value, so the first pass
    // pushes the current listener, which is null until set.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false; a value of the wrong type throws ClassCastException on
    // the cast.
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    // The bit is set under the lock before requestRebind, so the scheduled pass sees it.
    synchronized(this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared in one locked step; a setter running during the pass sets its bit
    // again and gets its own later pass.
    synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    View.OnClickListener onClickListener = mOnClickListener;
    // Mask 0x3 covers the listener bit and the invalidation bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // The same listener object goes to all six clickable views; img and surfacePreview receive
      // none.
      this.icBack.setOnClickListener(onClickListener);
      this.ivAlbum.setOnClickListener(onClickListener);
      this.ivFiter.setOnClickListener(onClickListener);
      this.ivFlash.setOnClickListener(onClickListener);
      this.ivKuaimen.setOnClickListener(onClickListener);
      this.ivSwitch.setOnClickListener(onClickListener);
    }
  }
}
