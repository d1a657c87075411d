/*
 * Binds the ImagePingJie layout: nine views are found by id, five setters store values and set one
 * dirty bit each, and executeBindings reapplies only the groups whose bits are set. Bits are 0x1
 * funcationIndex, 0x2 modelIndex, 0x4 modelRes, 0x8 onClickListener, 0x10 onClickModel and 0x20
 * full invalidation, which every group's mask includes. The three text views form a selector
 * driven by funcationIndex, and the four model image views a selector driven by modelIndex.
 */
package com.peldatro.pictureps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.peldatro.pictureps.BR;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.widget.view.ImageEditorView;

public class ActivityImagePingJieBindingImpl extends ActivityImagePingJieBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_editor, 1);
    sViewsWithIds.put(R.id.layout_img, 2);
    sViewsWithIds.put(R.id.tv_one, 3);
    sViewsWithIds.put(R.id.tv_three, 4);
    sViewsWithIds.put(R.id.tv_two, 5);
    sViewsWithIds.put(R.id.v_model_four, 6);
    sViewsWithIds.put(R.id.v_model_one, 7);
    sViewsWithIds.put(R.id.v_model_three, 8);
    sViewsWithIds.put(R.id.v_model_two, 9);
  }

  private final TextView tvOne;
  private final TextView tvThree;
  private final TextView tvTwo;
  private final ImageView vModelFour;
  private final ImageView vModelOne;
  private final ImageView vModelThree;
  private final ImageView vModelTwo;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityImagePingJieBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityImagePingJieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the editor and the image frame are exposed; the three text views and four model views
    // stay private here.
    super(bindingComponent, root, 0, (ImageEditorView) bindings[1], (FrameLayout) bindings[2]);
    this.tvOne = (TextView) bindings[3];
    this.tvThree = (TextView) bindings[4];
    this.tvTwo = (TextView) bindings[5];
    this.vModelFour = (ImageView) bindings[6];
    this.vModelOne = (ImageView) bindings[7];
    this.vModelThree = (ImageView) bindings[8];
    this.vModelTwo = (ImageView) bindings[9];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets only 0x20, so the first pass runs every group with default values: both indexes 0, a
    // null array and null listeners, which leaves tvOne and vModelOne highlighted.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x20L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.funcationIndex == variableId) {
      // A null Integer here throws NullPointerException on unboxing; the same holds for the model
      // index below.
      setFuncationIndex((Integer) variable);
      return true;
    }
    if (BR.modelIndex == variableId) {
      setModelIndex((Integer) variable);
      return true;
    }
    if (BR.modelRes == variableId) {
      setModelRes((int[]) variable);
      return true;
    }
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    if (BR.onClickModel == variableId) {
      setOnClickModel((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFuncationIndex(int funcationIndex) {
    this.mFuncationIndex = funcationIndex;
    synchronized(this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.funcationIndex);
    super.requestRebind();
  }

  @Override
  public void setModelIndex(int modelIndex) {
    this.mModelIndex = modelIndex;
    synchronized(this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.modelIndex);
    super.requestRebind();
  }

  @Override
  public void setModelRes(int[] modelRes) {
    // Stored by reference; the images are read from it again only in a pass where bit 0x4 or 0x20
    // is set.
    this.mModelRes = modelRes;
    synchronized(this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.modelRes);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) { mDirtyFlags |= 0x8L; }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  public void setOnClickModel(View.OnClickListener onClickModel) {
    this.mOnClickModel = onClickModel;
    synchronized(this) { mDirtyFlags |= 0x10L; }
    notifyPropertyChanged(BR.onClickModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are captured and cleared under the lock before the fields are read, so a setter racing
    // with this pass sets its bit again and is handled by the next pass.
    synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    int funcationIndex = mFuncationIndex;
    int modelIndex = mModelIndex;
    int[] modelRes = mModelRes;
    View.OnClickListener onClickListener = mOnClickListener;
    View.OnClickListener onClickModel = mOnClickModel;
    // 0x21 means function index or full invalidation; with funcationIndex 1, tvTwo turns orange
    // and the other two white, while any value outside 0–2 leaves all three white.
    if ((dirtyFlags & 0x21L) != 0) {
      this.tvOne.setTextColor(funcationIndex == 0 ? getColorFromResource(this.tvOne, R.color.colorOrangeFB7) : getColorFromResource(this.tvOne, R.color.colorWhiteFFF));
      this.tvTwo.setTextColor(funcationIndex == 1 ? getColorFromResource(this.tvTwo, R.color.colorOrangeFB7) : getColorFromResource(this.tvTwo, R.color.colorWhiteFFF));
      this.tvThree.setTextColor(funcationIndex == 2 ? getColorFromResource(this.tvThree, R.color.colorOrangeFB7) : getColorFromResource(this.tvThree, R.color.colorWhiteFFF));
    }
    if ((dirtyFlags & 0x22L) != 0) {
      // 0 is a fully transparent colour, so with modelIndex 2 only vModelThree gets the orange
      // background and the other three become clear; an index outside 0–3 clears all four.
      this.vModelOne.setBackgroundColor(modelIndex == 0 ? getColorFromResource(this.vModelOne, R.color.colorOrangeFB7) : 0);
      this.vModelTwo.setBackgroundColor(modelIndex == 1 ? getColorFromResource(this.vModelTwo, R.color.colorOrangeFB7) : 0);
      this.vModelThree.setBackgroundColor(modelIndex == 2 ? getColorFromResource(this.vModelThree, R.color.colorOrangeFB7) : 0);
      this.vModelFour.setBackgroundColor(modelIndex == 3 ? getColorFromResource(this.vModelFour, R.color.colorOrangeFB7) : 0);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // getFromArray returns 0 for a null array or a missing index, so a two-element array gives
      // vModelThree and vModelFour resource 0 instead of throwing.
      this.vModelOne.setImageResource(getFromArray(modelRes, 0));
      this.vModelTwo.setImageResource(getFromArray(modelRes, 1));
      this.vModelThree.setImageResource(getFromArray(modelRes, 2));
      this.vModelFour.setImageResource(getFromArray(modelRes, 3));
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // One listener serves the three text views; the four model views take the separate
      // onClickModel listener below.
      this.tvOne.setOnClickListener(onClickListener);
      this.tvTwo.setOnClickListener(onClickListener);
      this.tvThree.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.vModelOne.setOnClickListener(onClickModel);
      this.vModelTwo.setOnClickListener(onClickModel);
      this.vModelThree.setOnClickListener(onClickModel);
      this.vModelFour.setOnClickListener(onClickModel);
    }
  }
}
