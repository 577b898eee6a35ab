/*
 * Binds a reason card row. Three ToggleViewModel2 LiveData values feed the views: secondToggle
 * goes to loadImage, thirdToggle to secondaryText, and fourthToggle, turned into a decimal string,
 * to primaryText. The click listener goes on the root layout. Bits 1, 2 and 4 follow the three
 * values and bit 32 is a full invalidate. The flags are taken and cleared under the object lock
 * before any view is touched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.ToggleViewModel2;
import tv.remote.control.lg.R;

public final class ReasonItemBinding extends ItemCardBinding {
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ReasonItemBinding(View view) {
        // mapBindings fills four slots: root 0, image 1, and text views 2 and 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private ReasonItemBinding(View view, Object[] objArr) {
        // Slot 3 becomes primaryText and slot 2 secondaryText.
        super(null, view, (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 32; every mask in executeBindings contains 32, so the first bind sets
        // the image, both texts and the listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        ToggleViewModel2 toggleViewModel = this.viewModel;
        // 40 = 32 + 8: the root listener is set after a full invalidate or when bit 8 is set.
        long clickDirty = 40 & dirtyFlags;
        // MediaAdapter fills first = id, second = cover path, third = name, fourth = count: the
        // locals below named first/second/third hold the second/third/fourth values.
        // 55 = 32 + 16 + 4 + 2 + 1. Toggle values are read only when a toggle bit or a shared bit
        // is set.
        if ((55 & dirtyFlags) != 0) {
            // 49 = 32 + 16 + 1: the image value is read after its own change or a full invalidate.
            if ((dirtyFlags & 49) != 0) {
                MutableLiveData firstToggle = toggleViewModel != null ? toggleViewModel.secondToggle : null;
                // secondToggle is local field 0 and sets bit 1 when it changes.
                updateLiveDataRegistration(0, firstToggle);
                if (firstToggle != null) {
                    str3 = (String) firstToggle.getValue();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((dirtyFlags & 50) != 0) {
                MutableLiveData secondToggle = toggleViewModel != null ? toggleViewModel.thirdToggle : null;
                // thirdToggle is local field 1; onSubtitleChanged sets bit 2 for it.
                updateLiveDataRegistration(1, secondToggle);
                if (secondToggle != null) {
                    str2 = (String) secondToggle.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((dirtyFlags & 52) != 0) {
                MutableLiveData thirdToggle = toggleViewModel != null ? toggleViewModel.fourthToggle : null;
                // fourthToggle is local field 2; onTitleChanged sets bit 4 for it.
                updateLiveDataRegistration(2, thirdToggle);
                // safeUnbox maps null to 0, so a missing count shows "0"; a value of 12 shows
                // "12".
                str = Integer.toString(ViewDataBinding.safeUnbox(thirdToggle != null ? (Integer) thirdToggle.getValue() : null));
            } else {
                str = null;
            }
        } else {
            str = null;
            str2 = null;
            str3 = null;
        }
        if ((dirtyFlags & 49) != 0) {
            // A null path is passed on when there is no view model or value.
            BindingAdapters.loadImage(this.imageView, str3);
        }
        if (clickDirty != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if ((52 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, str);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, str2);
        }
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
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Local ids map as 0 to secondToggle (bit 1), 1 to thirdToggle (bit 2) and 2 to
        // fourthToggle (bit 4); other ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                MutableLiveData liveData = (MutableLiveData) obj;
                return onTitleChanged(fieldId);
            }
            MutableLiveData liveData = (MutableLiveData) obj;
            return onSubtitleChanged(fieldId);
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onTitleChanged(int fieldId) {
        // Only fieldId 0 marks the fourthToggle value, shown in primaryText, as changed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onSubtitleChanged(int fieldId) {
        // Only fieldId 0 marks the thirdToggle value, shown in secondaryText, as changed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }
}
