/*
 * Binds a section with a title and a list to a ResultHolder's errorFlag LiveData, giving the two
 * views opposite values. The single observed field sets bit 1 in dirtyFlags and invalidateAll sets
 * bit 4. executeBindings clears the flags and updates both views whenever any of the three low
 * bits is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.remote.control.lg.R;
import app.tvremote.media.ResultHolder;

public final class ReasonsBindingImpl extends SectionHeaderBinding {
    public long dirtyFlags;

    public ReasonsBindingImpl(View view) {
        // Three slots: 0 root, 1 list and 2 title.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ReasonsBindingImpl(View view, Object[] first) {
        super(view, (TextView) first[2], (RecyclerView) first[1], null);
        this.dirtyFlags = -1;
        ((ConstraintLayout) first[0]).setTag(null);
        this.titleView.setTag(null);
        this.listView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean error;
        boolean notError;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultHolder vm = this.viewModel;
        // 7 is 4 | 2 | 1: full rebind, the bit kept for the view model, and errorFlag. Both views
        // therefore always update together.
        long vmFlags = flags & 7;
        if (vmFlags != 0) {
            androidx.lifecycle.MutableLiveData errorFlag = null;
            if (vm != null) {
                errorFlag = vm.errorFlag;
            }
            // Re-registering under local id 0 follows the current view model's errorFlag, or
            // unregisters when there is none.
            updateLiveDataRegistration(0, errorFlag);
            error = ViewDataBinding.safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
            // For example, errorFlag true sends false to the title and true to the list, while a
            // null or false value sends the reverse.
            notError = ViewDataBinding.safeUnbox(!error);
        } else {
            error = false;
            notError = false;
        }
        if (vmFlags != 0) {
            BindingAdapters.setVisible(this.titleView, notError);
            BindingAdapters.setVisible(this.listView, error);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int propertyId) {
        // Only local id 0 is ever registered, so any other index returns false.
        if (index != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
        // LiveData changes arrive with id 0; returning true makes the base class request a rebind.
        if (propertyId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 falls inside mask 7, so the next pass reads errorFlag and sets both views.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
