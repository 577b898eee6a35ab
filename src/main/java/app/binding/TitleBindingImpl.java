/*
 * Maps a two-view layout, with a LinearLayout root in slot 0 and textview_title in slot 1, and
 * passes the title to TitleBinding2. No data is bound, so a pass only clears the pending flag that
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class TitleBindingImpl extends TitleBinding2 {

    /**
     * Lets mapBindings find textview_title by id and store it in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textview_title, 1);
    }


    public long mDirtyFlags;

    public TitleBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private TitleBindingImpl(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[1]);

        // Every bit is set during construction; invalidateAll below replaces it with 1.
        mDirtyFlags = -1L;

        ((LinearLayout) objArr[0]).setTag(null);

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // With no observer slots, no change can ask for a rebind.
        return false;
    }

}
