/*
 * Binding for a layout whose root ConstraintLayout has no bound values. It only clears the root's
 * tag and keeps a dirty flag, so a binding pass does nothing but record that the work is done.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class ConstraintBinding extends RootBaseBinding {

    public long dirtyFlags;

    public ConstraintBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ConstraintBinding(View root, Object[] bindings) {
        super(null, root);
        long maxId = -1L;
        this.dirtyFlags = maxId;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no views to update, clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
