/*
 * Binds a clickable card to a DurationViewModel: its three LiveData fields feed the title text,
 * the subtitle text and the image URI, and the click listener goes on the root layout. Each source
 * has a bit in dirtyFlags. onFieldChange sets the LiveData bits and invalidateAll sets the
 * full-rebind bit. executeBindings snapshots and clears the flags, then reads and applies only the
 * sources the set bits reach.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.remote.control.lg.R;
import app.tvremote.media.DurationViewModel;

public final class ChannelCardBindingImpl extends ClickableBinding {
    /**
     * Bits are 1 firstDuration, 2 secondDuration, 4 thirdDuration, 8 listener and 32 full rebind;
     * 16 appears in every view-model mask.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleView;
    /**
     * Maps views that have ids but no bound expression to binding slots; mapBindings uses it to
     * place the card view in slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView subtitleView;

    // Views without bound expressions that still need a binding index
    static {
        sViewsWithIds.put(R.id.card_view, 4);
    }

    public ChannelCardBindingImpl(View view) {
        // Five slots: 0 root, 1 image, 2 title, 3 subtitle and 4 card view.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private ChannelCardBindingImpl(View view, Object[] first) {
        super(null, view);
        // The card view is only looked up; it gets no binding and its tag is not cleared.
        CardView cardView = (CardView) first[4];
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) first[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) first[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) first[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) first[3];
        this.subtitleView.setTag(null);
        // Registering the binding on the root lets DataBindingUtil find this instance from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String title;
        String subtitle;
        Uri imageUri;
        // Snapshotting and zeroing under the lock lets changes that arrive mid-pass queue another
        // pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        DurationViewModel durationVm = this.clickViewModel;
        // 40 is 8 | 32, so the listener is reapplied when its own bit or the full-rebind bit is
        // set.
        long listenerFlags = flags & 40;
        // 55 is the union of the three view-model masks 49, 50 and 52, each being 32 | 16 plus one
        // LiveData bit.
        if ((flags & 55) != 0) {
            if ((flags & 49) != 0) {
                androidx.lifecycle.MutableLiveData titleData = null;
                if (durationVm != null) {
                    titleData = durationVm.firstDuration;
                }
                // Re-registering under local id 0 moves the observer to the current view model's
                // LiveData; a null view model unregisters it.
                updateLiveDataRegistration(0, titleData);
                title = titleData != null ? (String) titleData.getValue() : null;
            } else {
                title = null;
            }
            if ((flags & 50) != 0) {
                androidx.lifecycle.MutableLiveData subtitleData = null;
                if (durationVm != null) {
                    subtitleData = durationVm.secondDuration;
                }
                updateLiveDataRegistration(1, subtitleData);
                subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
            } else {
                subtitle = null;
            }
            if ((flags & 52) != 0) {
                androidx.lifecycle.MutableLiveData imageData = null;
                if (durationVm != null) {
                    imageData = durationVm.thirdDuration;
                }
                updateLiveDataRegistration(2, imageData);
                // The value is cast to Uri; with no view model, null is passed on to loadImage.
                imageUri = imageData != null ? (Uri) imageData.getValue() : null;
            } else {
                imageUri = null;
            }
        } else {
            title = null;
            subtitle = null;
            imageUri = null;
        }
        if (listenerFlags != 0) {
            this.rootLayout.setOnClickListener(listener);
        }
        // For example, a thirdDuration change sets flags to 4, so only the image reload runs and
        // the title and subtitle are untouched.
        if ((flags & 52) != 0) {
            BindingAdapters.loadImage(this.imageView, imageUri);
        }
        if ((flags & 49) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((flags & 50) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int propertyId) {
        switch (index) {
            case 0: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                // LiveData reports id 0; any other id returns false and requests no rebind.
                if (propertyId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onSubtitleChanged(propertyId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onUriChanged(propertyId);
            }
            default:
                return false;
        }
    }

    /**
     * Marks bit 2 (secondDuration, local id 1), which drives the subtitle.
     */
    public final boolean onSubtitleChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        return true;
    }

    /**
     * Marks bit 4 (thirdDuration, local id 2), which drives the image.
     */
    public final boolean onUriChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 4;
        }
        return true;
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
            // 32 is part of every mask in executeBindings, so after invalidation the next pass
            // binds every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
