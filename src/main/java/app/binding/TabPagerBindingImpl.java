/*
 * Colors the tab strip from the primaryColor LiveData of ColorViewModel2. The LiveData sits in
 * slot 0, its changes reach onFieldChange, which sets bit 0x1, and invalidateAll sets 0x4.
 * executeBindings clears the bits, reads the current Integer and passes it to
 * BindingAdapters.setTabColor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.tvremote.media.ColorViewModel2;
import tv.remote.control.lg.R;

public final class TabPagerBindingImpl extends TabPagerBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // 0x1 primaryColor changed; 0x4 rebind everything
  public long pendingFlags = -1L;

  static {
    // Only the pager is matched by id; slot 0 (the root) and slot 1 (the tab layout) come from
    // binding tags.
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  public TabPagerBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private TabPagerBindingImpl(View root, Object[] bindings) {
    super((Object) null, root, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    tabLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    synchronized (this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    ColorViewModel2 viewModel = this.viewModel;

    int viewModelPrimaryColorGet = 0;
    // Mask 7 covers primaryColor 0x1, 0x2 and rebind-all 0x4, and any other bits leave the tab
    // layout untouched.
    long colorFlags = pendingFlags & 7L;

    if (colorFlags != 0L) {
      Integer viewModelPrimaryColorGetInteger = null;
      androidx.lifecycle.MutableLiveData viewModelPrimaryColor;
      if (viewModel != null) {
        viewModelPrimaryColor = viewModel.primaryColor;
      } else {
        viewModelPrimaryColor = null;
      }
      updateLiveDataRegistration(0, viewModelPrimaryColor);
      // A null view model, LiveData or value unboxes to 0, so setTabColor then receives 0.
      viewModelPrimaryColorGet = ViewDataBinding.safeUnbox(viewModelPrimaryColor != null
          ? (Integer) viewModelPrimaryColor.getValue() : viewModelPrimaryColorGetInteger);
    }
    if (colorFlags != 0L) {
      BindingAdapters.setTabColor(tabLayout, viewModelPrimaryColorGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Callers write the variable fields directly; none sets one by id.
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0 exists here. Field id 0 is what LiveData observers report, and returning true
    // asks the library to rebind.
    if (localFieldId != 0) {
      return false;
    }
    androidx.lifecycle.MutableLiveData primaryColor = (androidx.lifecycle.MutableLiveData) object;
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x4 alone is enough because it lies inside mask 7, so the first pass after construction
      // colors the tabs.
      pendingFlags = 4L;
    }
    requestRebind();
  }
}
