/*
 * Binds a row whose root LinearLayout becomes ButtonGroupBinding's buttonContainer: the items and
 * selection LiveData of a ListViewModel fill two TextViews, and clickListener goes on the
 * container. onFieldChange turns a change in slot 0 or 1 into dirty bit 1 or 2, and invalidateAll
 * sets bit 16. executeBindings then updates only the views whose bits are set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.remote.control.lg.R;

import app.tvremote.media.ListViewModel;

public final class ReasonItemBinding2 extends ButtonGroupBinding {

    public long dirtyFlags;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ReasonItemBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private ReasonItemBinding2(View root, Object[] bindings) {
        // Slot 0 is the root itself, so the click listener set later covers the whole row.
        super(null, root, (LinearLayout)bindings[0]);
        long maxId = -1L;
        this.dirtyFlags = maxId;
        this.buttonContainer.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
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
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is items and slot 1 is selection, the indices used in executeBindings.
        switch(localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
                return this.onChangeSelectionState(fieldId);
            }
            default:
                return false;
        }
    }

    public final boolean onChangeSelectionState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String valueState = null;
        ListViewModel state = this.viewModel;
        // 20 is bits 16 and 4; 27 joins the two value masks 25 (16, 8, 1) and 26 (16, 8, 2).
        // Example: a selection change sets bit 2; 2 & 25 is 0 and 2 & 26 is 2, so only selection
        // is read and only mboundView2 is set.
        long clickDirty = dirtyFlags & 20L;
        String selectionValue = null;
        View.OnClickListener listener = this.clickListener;
        if ((dirtyFlags & 27L) != 0L) {
            androidx.lifecycle.MutableLiveData itemsState;
            if ((dirtyFlags & 25L) != 0L) {
                // The items value is cast to String; a null model or value leaves valueState null,
                // and null is then set as the text.
                itemsState = state != null ? state.items : null;
                this.updateLiveDataRegistration(0, itemsState);
                if (itemsState != null) {
                    valueState = (String)itemsState.getValue();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                itemsState = state != null ? state.selection : null;
                // Registering slot 1 here is what makes later selection changes reach
                // onFieldChange with localFieldId 1.
                this.updateLiveDataRegistration(1, itemsState);
                if (itemsState != null) {
                    selectionValue = (String)itemsState.getValue();
                }
            }
        }

        if (clickDirty != 0L) {
            this.buttonContainer.setOnClickListener(listener);
        }

        // The text setters reuse the read masks, so a view whose value was not read keeps its
        // current text.
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, valueState);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, selectionValue);
        }

    }
}
