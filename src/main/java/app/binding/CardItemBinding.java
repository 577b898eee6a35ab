/*
 * Binds a card row with one TextView: the firstFlag LiveData of a PairViewModel fills the text,
 * and clickListener goes on the root ConstraintLayout. onFieldChange turns a change in observable
 * slot 0 into dirty bit 1, and invalidateAll sets bit 8. executeBindings then applies whatever the
 * bits select.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.remote.control.lg.R;

import app.tvremote.media.PairViewModel;

public final class CardItemBinding extends ClickActionBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The card view has an id but no binding expression, so it is found through this map and
        // lands in slot 2.
        viewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds = viewsWithIds;
    }

    public CardItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CardItemBinding(View root, Object[] bindings) {
        super(null, root);
        // The card view is only type-checked, it has no binding of its own
        CardView cardView = (CardView)bindings[2];
        long maxId = -1L;
        this.dirtyFlags = maxId;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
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
            this.dirtyFlags = 8L;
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
        boolean changed = false;
        // Only slot 0, registered for firstFlag, is observed; any other slot id reports no change.
        if (localFieldId != 0) {
            return false;
        } else {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    changed = true;
                }
            }
            return changed;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener listener = this.clickListener;
        PairViewModel state = this.viewModel;
        // 10 is bits 8 and 2, and 13 is bits 8, 4 and 1. Example: a firstFlag change sets bit 1; 1
        // & 10 is 0 and 1 & 13 is 1, so only the text is re-read and set, while a full rebind with
        // bit 8 does both.
        long clickDirty = dirtyFlags & 10L;
        long textDirty = dirtyFlags & 13L;
        String parse = null;
        if (textDirty != 0L) {
            androidx.lifecycle.MutableLiveData firstFlagState = state != null ? state.firstFlag : null;
            // When viewModel is null this registers a null LiveData, which removes the old
            // observer; parse then stays null and the text is set to null.
            this.updateLiveDataRegistration(0, firstFlagState);
            if (firstFlagState != null) {
                parse = (String)firstFlagState.getValue();
            }
        }

        if (clickDirty != 0L) {
            this.mboundView0.setOnClickListener(listener);
        }

        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, parse);
        }

    }
}
