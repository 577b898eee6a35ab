/*
 * Binds the loading-footer layout, a LinearLayout root holding a progress bar. There are no
 * variables or observed data, so a bind pass just clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class ProgressBarBindingImpl extends ProgressBarBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long pendingFlags = -1L;

  static {
    // The progress bar is matched by id into slot 1, and the root comes from its binding tag into
    // slot 0.
    sViewsWithIds.put(R.id.progress_bar, 1);
  }

  public ProgressBarBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ProgressBarBindingImpl(View root, Object[] bindings) {
    super((Object) null, root);
    // The progress bar is kept only as a local, because the base class exposes no field for it.
    ProgressBar progressBar = (ProgressBar) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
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
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Callers write the variable fields directly; none sets one by id.
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
