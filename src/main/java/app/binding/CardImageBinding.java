/*
 * Binds a card layout to a TripleStateViewModel: firstFlag and secondFlag fill two TextViews,
 * thirdFlag supplies a Uri for the ImageView held by ImageBaseBinding, and clickListener goes on
 * the root RelativeLayout. LiveData changes set bits 1, 2 or 4 in dirtyFlags through
 * onFieldChange, and invalidateAll sets bit 32. executeBindings then reads and clears the bits and
 * updates only the matching views.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;


import tv.remote.control.lg.R;

import app.tvremote.media.TripleStateViewModel;

public final class CardImageBinding extends ImageBaseBinding {
    /**
     * Maps a view that has an id but no binding expression to its slot in the mapBindings array;
     * here the card view takes slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final RelativeLayout mboundView0;
    public final TextView mboundView2;
    public final TextView mboundView3;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds = viewsWithIds;
    }

    public CardImageBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private CardImageBinding(View root, Object[] bindings) {
        // Slot 1 is the image view kept by ImageBaseBinding; slots 0, 2 and 3 are stored below.
        super(null, root, (ImageView)bindings[1]);
        // The card view is only type-checked, it has no binding of its own
        CardView cardView = (CardView)bindings[4];
        // All bits stay set until invalidateAll below narrows them to 32, so the binding reports
        // pending work throughout construction.
        long maxId = -1L;
        this.dirtyFlags = maxId;
        this.image.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag((Object)null);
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
            this.dirtyFlags = 32L;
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
        // Slot 0 is firstFlag, 1 is secondFlag and 2 is thirdFlag, matching
        // updateLiveDataRegistration in executeBindings; onChangeTitleState handles slot 2, so a
        // thirdFlag change sets bit 4 and the image, not a text, is redone.
        switch(localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData)object;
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
                MutableLiveData liveData = (MutableLiveData)object;
                return this.onChangeImageState(fieldId);
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData)object;
                return this.onChangeTitleState(fieldId);
            }
            default:
                return false;
        }
    }

    public final boolean onChangeImageState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeTitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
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

        View.OnClickListener listener = this.clickListener;
        TripleStateViewModel state = this.imageState;
        // 40 is bits 32 and 8, and 55 joins every value mask; each value mask is its slot bit plus
        // 16 and 32, for example 52 = 32+16+4.
        boolean clickDirty = (dirtyFlags & 40L) != 0L;
        long valuesDirty = dirtyFlags & 55L;
        String secondText = null;
        String firstText = null;
        Uri imageUri = null;
        if (valuesDirty != 0L) {
            MutableLiveData state1;
            String firstValue;
            // Example: after invalidateAll dirtyFlags is 32, and 32 & 49, 32 & 50 and 32 & 52 are
            // all non-zero, so all three LiveData are registered and read; after a secondFlag
            // change only bit 2 is set, and only the 50 branch runs.
            if ((dirtyFlags & 49L) != 0L) {
                state1 = (state != null) ? state.firstFlag : null;
                this.updateLiveDataRegistration(0, state1);
                firstValue = (state1 != null) ? (String)state1.getValue() : null;
            } else {
                firstValue = null;
            }

            if ((dirtyFlags & 50L) != 0L) {
                state1 = (state != null) ? state.secondFlag : null;
                this.updateLiveDataRegistration(1, state1);
                secondText = (state1 != null) ? (String)state1.getValue() : null;
            }

            if ((dirtyFlags & 52L) != 0L) {
                state1 = (state != null) ? state.thirdFlag : null;
                this.updateLiveDataRegistration(2, state1);
                // The cast expects thirdFlag to hold a Uri; a null model or value passes null to
                // setImageUri.
                imageUri = (state1 != null) ? (Uri)state1.getValue() : null;
            }

            firstText = firstValue;
        }

        // The setters reuse the read masks, so values left null because their branch was skipped
        // are never written to a view.
        if ((dirtyFlags & 52L) != 0L) {
            BindingAdapters.setImageUri(this.image, imageUri);
        }

        if (clickDirty) {
            this.mboundView0.setOnClickListener(listener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, firstText);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, secondText);
        }

    }
}
