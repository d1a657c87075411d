/*
 * Binds the beauty-edit layout: six views are found by id, three setters store values and mark
 * bits in mDirtyFlags, and executeBindings pushes the stored checked-change listener to all four
 * radio buttons. Bits are 0x1 checkedIndex, 0x2 onCheckedChangeListener, 0x4 onClickListener and
 * 0x8 full invalidation; each setter notifies observers of its property before requesting a
 * rebind.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;
import com.peldatro.pictureps.BR;
import com.peldatro.pictureps.R;

public class ActivityImageBeautyBindingImpl extends ActivityImageBeautyBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img_edit, 1);
    sViewsWithIds.put(R.id.radiobutton_four, 2);
    sViewsWithIds.put(R.id.radiobutton_one, 3);
    sViewsWithIds.put(R.id.radiobutton_three, 4);
    sViewsWithIds.put(R.id.radiobutton_two, 5);
    sViewsWithIds.put(R.id.seekbar, 6);
  }

  private final RadioButton radiobuttonFour;
  private final RadioButton radiobuttonOne;
  private final RadioButton radiobuttonThree;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityImageBeautyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus six ids; slot 5 (radiobutton_two) goes to the public field and
    // slots 2, 3 and 4 to private fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityImageBeautyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (RadioButton) bindings[5], (SeekBar) bindings[6]);
    this.radiobuttonFour = (RadioButton) bindings[2];
    this.radiobuttonOne = (RadioButton) bindings[3];
    this.radiobuttonThree = (RadioButton) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves only bit 0x8 set, so the first pass applies the listener even though no setter has
    // run.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x8L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.checkedIndex == variableId) {
      // Unboxing a null Integer here throws NullPointerException, so a null checked index cannot
      // be set through this path.
      setCheckedIndex((Integer) variable);
      return true;
    }
    if (BR.onCheckedChangeListener == variableId) {
      setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) variable);
      return true;
    }
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    // Unrecognised ids return false and change nothing.
    return false;
  }

  @Override
  public void setCheckedIndex(int checkedIndex) {
    this.mCheckedIndex = checkedIndex;
    // Each setter ORs in its own bit, so several changes made before a pass merge into one
    // executeBindings call.
    synchronized(this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.checkedIndex);
    super.requestRebind();
  }

  @Override
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    this.mOnCheckedChangeListener = onCheckedChangeListener;
    synchronized(this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.onCheckedChangeListener);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear happen in one locked step; bits set by setters during the pass survive
    // for the next one.
    synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = mOnCheckedChangeListener;
    // 0xa is 0x2 | 0x8: the listeners are reapplied when the listener changed or after
    // invalidateAll.
    if ((dirtyFlags & 0xaL) != 0) {
      // All four radio buttons share one listener; passing null removes any listener they had.
      this.radiobuttonOne.setOnCheckedChangeListener(onCheckedChangeListener);
      this.radiobuttonTwo.setOnCheckedChangeListener(onCheckedChangeListener);
      this.radiobuttonThree.setOnCheckedChangeListener(onCheckedChangeListener);
      this.radiobuttonFour.setOnCheckedChangeListener(onCheckedChangeListener);
    }
  }
}
