/*
 * Concrete binding for a layout with only a root LinearLayout and no variables or expressions.
 * Construction registers this binding on the view and schedules one empty pass that just clears
 * the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class SimpleLayoutBinding extends BaseLayoutBinding {
    public long dirtyFlags = -1;

    public SimpleLayoutBinding(View view) {
        super(null, view);

        // With no id map, only the tagged root fills the single slot, and its binding tag is then
        // cleared.
        Object[] objects = ViewDataBinding.mapBindings(null, view, 1, null, null);
        ((LinearLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings clears
            // it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
