/*
 * Binds the launcher layout, whose only mapped view is its root FrameLayout; with no variables,
 * binding reduces to setting and clearing one dirty bit.
 */
package com.peldatro.pictureps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot and no id table: mapBindings returns only the root, which becomes container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    // Clears the root's plain view tag; here the root is container itself.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
  @Override public boolean hasPendingBindings() { synchronized(this) { return mDirtyFlags != 0; } }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected void executeBindings() { synchronized(this) { mDirtyFlags = 0; } }
}
