/*
 * Binds a card layout of five mapped views to state inherited from ImageButtonBaseBinding. Two
 * String LiveData fields of a StateViewModel supply a title and an image URL, its starIcon
 * LiveData supplies an icon resource, and two click listeners are applied. Each source owns one
 * bit of mDirtyFlags: LiveData changes set bits 1, 2 and 4 through onFieldChange, setClickHandler
 * sets bit 8 and invalidateAll sets bit 64. executeBindings takes and clears the bits under the
 * lock, rereads only the sources whose bits are set and pushes each result to its view, so bits
 * must be set before requestRebind for the scheduled pass to see them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.StateViewModel;
import tv.remote.control.lg.R;

public final class CardItemBinding2 extends ImageButtonBaseBinding {

    /**
     * Lets mapBindings find card_view by its id and store it in slot 4 of the five-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 4);
    }

    public final RelativeLayout container;

    public final TextView titleText;

    public long mDirtyFlags;

    public CardItemBinding2(View view) {
        // Five slots are filled: 0 container, 1 image, 2 title text, 3 button, 4 card view.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private CardItemBinding2(View view, Object[] objArr) {
        super(null, view, (ImageButton) objArr[3], (ImageView) objArr[1]);

        // Every bit is set while constructing; invalidateAll below narrows it to 64.
        mDirtyFlags = -1L;

        CardView cardView = (CardView) objArr[4];

        button.setTag(null);

        image.setTag(null);
        
        container = (RelativeLayout) objArr[0];
        container.setTag(null);

        titleText = (TextView) objArr[2];
        titleText.setTag(null);

        // Registers this binding on the root view so DataBindingUtil.getBinding can return it.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty with bit 64 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the pass sets fresh bits that schedule another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int iconRes = 0;
        View.OnClickListener onClickListener = this.secondaryClickListener;
        String label = null;
        View.OnClickListener onClickListener2 = this.clickListener;
        String imageUrl = null;
        StateViewModel stateViewModel = this.imageButtonState;
        // 103 is 64|32|4|2|1, so this block runs after any LiveData change or a full invalidate;
        // bit 32 also appears in each inner mask.
        if ((103 & flags) != 0) {

            if ((flags & 97) != 0) {
                MutableLiveData labelData = null;
                if (stateViewModel != null) {
                    labelData = stateViewModel.firstFlag;
                }
                // Moves observer slot 0 to the current firstFlag; with a null view model it passes
                // null and the old observer is dropped.
                updateLiveDataRegistration(0, labelData);

                if (labelData != null) {
                    label = (String) labelData.getValue();
                }
            }

            if ((flags & 98) != 0) {
                MutableLiveData countData = null;
                if (stateViewModel != null) {
                    countData = stateViewModel.secondFlag;
                }
                updateLiveDataRegistration(1, countData);

                if (countData != null) {
                    imageUrl = (String) countData.getValue();
                }
            }
            if ((flags & 100) != 0) {
                MutableLiveData starIconData = null;
                if (stateViewModel != null) {
                    starIconData = stateViewModel.starIcon;
                }
                updateLiveDataRegistration(2, starIconData);

                Integer starIcon = null;
                if (starIconData != null) {
                    starIcon = (Integer) starIconData.getValue();
                }

                // safeUnbox maps a null Integer to 0, so a missing view model or unset starIcon
                // passes resource 0.
                iconRes = ViewDataBinding.safeUnbox(starIcon);
            }
        }
        // 72 is 64|8: the button listener is reapplied on a full invalidate or after
        // setClickHandler.
        if ((flags & 72) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((100 & flags) != 0) {
            BindingAdapters.setIconRes(this.button, iconRes);
        }
        if ((98 & flags) != 0) {
            BindingAdapters.setImageUrl(this.image, imageUrl);
        }
        // 80 is 64|16; clickListener goes to the whole container, while secondaryClickListener
        // goes to the button.
        if ((flags & 80) != 0) {
            this.container.setOnClickListener(onClickListener2);
        }
        if ((flags & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is firstFlag; LiveData changes arrive with fieldId 0, and any other id returns
        // false so no rebind is requested.
        if (localFieldId == 0) {
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        // Slot 1 is secondFlag, which feeds imageUrl; its handler sets bit 2.
        if (localFieldId == 1) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onChangeLabelData(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        // Slot 2 is starIcon; its handler sets bit 4, which reaches the icon through masks 100 and
        // 103.
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeCountData(fieldId);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 64 is in every mask in executeBindings, so one pass
            // refreshes all views.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void setClickHandler(View.OnClickListener onClickListener) {
        // Bit 8 appears only in mask 72, so only the button listener is reapplied.
        this.secondaryClickListener = onClickListener;

        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Returns true only for fieldId 0, which lets the library request a rebind; bit 4 then drives
     * the icon.
     */
    public final boolean onChangeCountData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Handles slot 1 (secondFlag) changes by setting bit 2, which refreshes imageUrl through mask
     * 98.
     */
    public final boolean onChangeLabelData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

}
