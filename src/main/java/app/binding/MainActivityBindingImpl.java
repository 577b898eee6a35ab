/*
 * Maps the main activity layout's views into the fields of MainActivityBinding and does nothing
 * more. With no variables or LiveData, executeBindings only clears the pending flag, and
 * onFieldChange and setVariable always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import tv.remote.control.lg.R;

public final class MainActivityBindingImpl extends MainActivityBinding {

  /**
   * Maps layout view ids to binding slots; slot 0, the root, is found by its binding tag instead.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long pendingFlags = -1L;

  static {
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.nav_view, 3);
    // Slot 4 holds this RelativeLayout, while the adsContainer field receives slot 5, the
    // layout_ads view.
    sViewsWithIds.put(R.id.layout_ads_container, 4);
    sViewsWithIds.put(R.id.layout_ads, 5);
  }

  public MainActivityBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private MainActivityBindingImpl(View root, Object[] bindings) {
    super((Object) null, root, (ConstraintLayout) bindings[0],
        (LinearLayout) bindings[5],
        (BottomNavigationView) bindings[3],
        (Toolbar) bindings[2]);
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    RelativeLayout adsContainerLayout = (RelativeLayout) bindings[4];
    // Only the root's tag is cleared, because the other views are matched by id rather than by
    // tag.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0L;
    }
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
      // From here until the next executeBindings, hasPendingBindings reports true.
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
