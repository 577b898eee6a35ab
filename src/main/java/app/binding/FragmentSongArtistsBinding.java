/*
 * Switches the Artists tab between list, empty text and spinner from the visibleFlag, busyFlag and
 * errorFlag LiveData of a MediaLoaderViewModel. Unlike the Albums binding, it declares its own
 * view and viewModel fields and tells ViewDataBinding it observes three local fields. Changes only
 * mark bits in dirtyFlags under the instance lock. The next executeBindings pass swaps those bits
 * out, re-registers the observers and updates the views matched by each mask.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.MediaLoaderViewModel;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * Binding of fragment_song_albums, the Artists tab of the audio screen. The list shows while
 * visibleFlag is set and errorFlag is not, the empty text otherwise, and the spinner while
 * busyFlag. The bits are 0x1 visibleFlag, 0x2 busyFlag, 0x4 errorFlag, 0x8 viewModel and 0x10
 * full rebind.
 */
public final class FragmentSongArtistsBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public MediaLoaderViewModel viewModel;
    /**
     * Field initializers run after super(), so the constructor's invalidateAll is what leaves only
     * 0x10 pending.
     */
    public long dirtyFlags = -1L;

    public FragmentSongArtistsBinding(View root) {
        // Slots: 0 root, 1 list, 2 empty text, 3 progress bar.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private FragmentSongArtistsBinding(View root, Object[] bindings) {
        // Three observed local field ids: visibleFlag, busyFlag, errorFlag.
        super(null, root, 3);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.listView.setTag(null);
        this.emptyView = (TextView) bindings[2];
        this.emptyView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // Storing this binding under R.id.dataBinding ties the view back to it for DataBindingUtil
        // lookups.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public final void setViewModel(MediaLoaderViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Queues an executeBindings pass; bit 0x8 makes that pass re-read all three values from
        // the new model.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((MediaLoaderViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rejects notices other than fieldId 0 and slots outside 0 to 2, so an error change on
        // slot 2 sets only 0x4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        // Taking and clearing the flags together means a bit set while views are being written
        // survives for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        MediaLoaderViewModel model = this.viewModel;
        MutableLiveData visible = model != null ? model.visibleFlag : null;
        MutableLiveData busy = model != null ? model.busyFlag : null;
        MutableLiveData error = model != null ? model.errorFlag : null;
        // Registration is unconditional, so a null view model unregisters all three slots and each
        // value reads as null.
        updateLiveDataRegistration(0, visible);
        updateLiveDataRegistration(1, busy);
        updateLiveDataRegistration(2, error);
        // safeUnbox turns null into false, so with no model listShown is false: the list is gone,
        // the empty text shows, and the spinner is hidden.
        boolean listShown = ViewDataBinding.safeUnbox(visible != null ? (Boolean) visible.getValue() : null)
                && !ViewDataBinding.safeUnbox(error != null ? (Boolean) error.getValue() : null);
        // 0x1d covers full rebind, viewModel, errorFlag and visibleFlag; a busyFlag change alone
        // leaves both views untouched.
        if ((flags & 0x1dL) != 0L) {
            BindingAdapters.setGone(this.listView, !listShown);
            BindingAdapters.setGone(this.emptyView, listShown);
        }
        if ((flags & 0x1aL) != 0L) {
            BindingAdapters.setGone(this.progressBar, !ViewDataBinding.safeUnbox(busy != null ? (Boolean) busy.getValue() : null));
        }
    }
}
