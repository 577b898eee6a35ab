/*
 * Binds an IPTV channel row to two String LiveData values of a BrowseViewModel and to a row click
 * listener. setClickListener and setViewModel set bits 0x4 and 0x8, and the two observed slots set
 * 0x1 and 0x2. executeBindings takes and clears the bits under the lock, re-registers and reads
 * each value only when its mask matches, and writes the text views and the listener under those
 * same masks. The logo view is located for the superclass but gets no value here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.BrowseViewModel;
import binding.M3uItemBinding;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * An IPTV channel row: logo, title and stream URL; a tap casts the channel. The bits are 0x1
 * title (BrowseViewModel.folders), 0x2 URL (BrowseViewModel.files), 0x4 clickListener,
 * 0x8 viewModel and 0x10 full rebind.
 */
public final class RecyclerItemM3uitemBinding extends M3uItemBinding {

    /**
     * Maps views that have no binding expression to slots by id; mapBindings uses it to place the
     * logo at slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public View.OnClickListener clickListener;
    public BrowseViewModel viewModel;
    /**
     * Every bit starts set until the constructor's invalidateAll reduces it to 0x10.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image_logo, 3);
    }

    public RecyclerItemM3uitemBinding(View root) {
        // Slots: 0 root, 1 title, 2 URL, 3 logo.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private RecyclerItemM3uitemBinding(View root, Object[] bindings) {
        // The logo is only handed to the superclass; executeBindings never writes it.
        super(null, root, (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    public final void setViewModel(BrowseViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((BrowseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 (title) and 1 (URL) exist, so any other slot or a notice with a nonzero
        // fieldId is ignored.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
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
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BrowseViewModel model = this.viewModel;
        String title = null;
        String url = null;
        // 0x19 is 0x10|0x8|0x1: a full rebind, a new model or a title change re-reads the title.
        if ((flags & 0x19L) != 0L) {
            MutableLiveData state = model != null ? model.folders : null;
            updateLiveDataRegistration(0, state);
            title = state != null ? (String) state.getValue() : null;
        }
        // 0x1a is 0x10|0x8|0x2; with a null model the slot is unregistered and the URL text
        // becomes null.
        if ((flags & 0x1aL) != 0L) {
            MutableLiveData state = model != null ? model.files : null;
            updateLiveDataRegistration(1, state);
            url = state != null ? (String) state.getValue() : null;
        }
        // 0x14 is 0x10|0x4, so only a full rebind or a new listener resets the row's click
        // listener.
        if ((flags & 0x14L) != 0L) {
            this.mboundView0.setOnClickListener(this.clickListener);
        }
        // Guarded by the same mask as the read, so a URL-only change leaves the title as it was.
        if ((flags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((flags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, url);
        }
    }
}
