/*
 * Binds a Google Drive row to four String or Boolean LiveData values of a FolderViewModel held in
 * cardState, plus a row click listener. Setters and the four observed slots only set bits in
 * dirtyFlags. executeBindings re-registers and reads a value only when its bit, the model bit 0x20
 * or the full-rebind bit 0x40 is set, and it writes the matching view under the same mask.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.FolderViewModel;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * A Google Drive row: thumbnail (shown for images and videos only), file name and MIME type; a
 * tap opens the folder or casts the file. The bits are 0x1 items (name), 0x2 selected (thumbnail
 * URL), 0x4 type (MIME type), 0x8 showHidden (image or video), 0x10 clickListener, 0x20 cardState
 * and 0x40 full rebind.
 */
public final class RecyclerItemGoogleDriveBinding extends ClickBaseBinding {

    public final LinearLayout mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x40.
     */
    public long dirtyFlags = -1L;

    public RecyclerItemGoogleDriveBinding(View root) {
        // Slots: 0 root, 1 thumbnail, 2 name, 3 MIME type.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private RecyclerItemGoogleDriveBinding(View root, Object[] bindings) {
        super(null, root);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first pass runs with 0x40, which matches every mask below and binds all views once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    public final void setCardState(FolderViewModel model) {
        this.cardState = model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // The model is stored in cardState but announced and set under the BR.viewModel id, as
        // setVariable also shows.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setCardState((FolderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are items, selected, type and showHidden, matching the
        // updateLiveDataRegistration calls below.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        // Local field n sets bit 1 << n.
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderViewModel model = this.cardState;
        // Locals stay null or false when their block is skipped, but each view write uses the same
        // mask. For flags 0x2, only the thumbnail URL is read and applied, and the name, type and
        // visibility are left as they are.
        String name = null;
        String thumbnail = null;
        String mimeType = null;
        boolean media = false;
        // 0x61 is 0x40|0x20|0x1, so a new model or full rebind also moves the items observer.
        if ((flags & 0x61L) != 0L) {
            MutableLiveData state = model != null ? model.items : null;
            updateLiveDataRegistration(0, state);
            name = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x62L) != 0L) {
            MutableLiveData state = model != null ? model.selected : null;
            updateLiveDataRegistration(1, state);
            thumbnail = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x64L) != 0L) {
            MutableLiveData state = model != null ? model.type : null;
            updateLiveDataRegistration(2, state);
            mimeType = state != null ? (String) state.getValue() : null;
        }
        if ((flags & 0x68L) != 0L) {
            MutableLiveData state = model != null ? model.showHidden : null;
            updateLiveDataRegistration(3, state);
            // A null showHidden unboxes to false, so the thumbnail is hidden until the model
            // reports an image or video.
            media = ViewDataBinding.safeUnbox(state != null ? (Boolean) state.getValue() : null);
        }
        // 0x50 is 0x40|0x10; swapping the model alone does not touch the row's listener.
        if ((flags & 0x50L) != 0L) {
            this.mboundView0.setOnClickListener(this.clickListener);
        }
        if ((flags & 0x62L) != 0L) {
            // The URL is applied even when the next block hides the view, since the two are
            // guarded by separate bits.
            BindingAdapters.setImageUrl(this.mboundView1, thumbnail);
        }
        if ((flags & 0x68L) != 0L) {
            BindingAdapters.setGone(this.mboundView1, !media);
        }
        if ((flags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((flags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, mimeType);
        }
    }
}
