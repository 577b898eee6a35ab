/*
 * Binds one YouTube result row to a view model whose three LiveData fields hold the title, the
 * channel title and the thumbnail URL, and binds a click listener to the whole row. Setters and
 * LiveData changes only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the views whose bit, or the full-rebind
 * bit, is set. LiveData observers are registered inside executeBindings, so a new view model's
 * values are observed only after its first rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.TripleStateViewModel2;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * A YouTube search result: thumbnail, title and channel. The bits are 0x1 firstState (title),
 * 0x2 secondState (channel title), 0x4 thirdState (thumbnail URL), 0x8 clickListener,
 * 0x10 viewModel and 0x20 full rebind.
 */
public final class RecyclerItemYoutubeBinding extends AbstractImageBinding {

    public final LinearLayout mboundView0;
    public final TextView mboundView2;
    public final TextView mboundView3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x20
     * before any rebind runs.
     */
    public long dirtyFlags = -1L;

    public RecyclerItemYoutubeBinding(View root) {
        // Slots: 0 root, 1 thumbnail, 2 title, 3 channel title.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private RecyclerItemYoutubeBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores the binding on its root view so the binding can be found again from the inflated
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the value. 0x20 is part of every mask in
            // executeBindings (0x31, 0x32, 0x34 and 0x28), so 0x20 alone refreshes all four views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            // Bit 0x8 only matches mask 0x28, so a new listener never re-reads the text or reloads
            // the thumbnail.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    public final void setViewModel(TripleStateViewModel2 model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so all three LiveData are re-read and
            // re-registered; the click listener is left alone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((TripleStateViewModel2) variable);
        } else {
            // False tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the LiveData slots registered in executeBindings; any other id, or
        // a nonzero fieldId, is ignored.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        // Local field n sets bit 1 << n.
        synchronized (this) {
            // For example, a thirdState change arrives as local field 2 and sets 0x4, so only the
            // 0x34 branches run and only the thumbnail is reloaded.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TripleStateViewModel2 model = this.viewModel;
        String title = null;
        String channel = null;
        String thumbnail = null;
        if ((flags & 0x31L) != 0L) {
            // With a null model, slot 0 is registered with null, which drops the old observer, and
            // the title is set to null.
            MutableLiveData state = model != null ? model.firstState : null;
            updateLiveDataRegistration(0, state);
            title = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x32L) != 0L) {
            MutableLiveData state = model != null ? model.secondState : null;
            updateLiveDataRegistration(1, state);
            channel = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x34L) != 0L) {
            MutableLiveData state = model != null ? model.thirdState : null;
            updateLiveDataRegistration(2, state);
            thumbnail = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x28L) != 0L) {
            this.mboundView0.setOnClickListener(this.clickListener);
        }
        if ((flags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((flags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, channel);
        }
        if ((flags & 0x34L) != 0L) {
            BindingAdapters.setImageUrl(this.iconImage, thumbnail);
        }
    }
}
