/*
 * Keeps fragment_audios' tab strip coloured from the view model's toolbarColor LiveData. Setting a
 * view model, or a change in toolbarColor, sets a dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock, re-registers the observer on the current model's
 * toolbarColor and passes its value to BindingAdapters.setTabColor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.tvremote.media.ThemeViewModel2;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * Binding of fragment_audios: the Songs/Albums/Artists tab strip takes ThemeViewModel2's
 * toolbarColor, as the photo and video tab screens take theirs.
 */
public final class FragmentAudiosBinding extends AbstractTabBinding {

  /**
   * Only the pager is looked up by id in this table.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // 0x1 toolbarColor changed, 0x2 viewModel set, 0x4 rebind everything
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  public FragmentAudiosBinding(View root) {
    // 3 slots: root layout 0, tab layout 1, pager 2.
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FragmentAudiosBinding(View root, Object[] bindings) {
    super(null, root, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    tabLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit, so the first pass applies the colour even before any view model is
    // set.
    invalidateAll();
  }

  public void setViewModel(ThemeViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ThemeViewModel2 viewModel = this.viewModel;
    // Mask 7 covers all three bits, so any change re-runs this one binding. With a null view model
    // the colour unboxes to 0, and setTabColor then leaves the strip unchanged.
    if ((dirtyFlags & 7L) != 0L) {
      androidx.lifecycle.MutableLiveData toolbarColor = viewModel != null ? viewModel.toolbarColor : null;
      updateLiveDataRegistration(0, toolbarColor);
      BindingAdapters.setTabColor(tabLayout, ViewDataBinding.safeUnbox(toolbarColor != null ? (Integer) toolbarColor.getValue() : null));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((ThemeViewModel2) variable);
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbarColor registration made in executeBindings, and only its changes
    // mark the binding dirty.
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because bit 4 already stands for a rebind of everything.
      dirtyFlags = 4L;
    }
    requestRebind();
  }
}
