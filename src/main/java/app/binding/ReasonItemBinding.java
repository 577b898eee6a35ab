package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.j_2;
import androidx.lifecycle.g0_2;

import app.adapters.BindingAdapters;
import app.tvremote.media.ToggleViewModel;
import tv.remote.control.lg.R;

/**
 * Bits of mDirtyFlags are 1 firstToggle, 2 secondToggle, 4 thirdToggle, 8 clickListener and 32,
 * which N0 sets. Bit 16 appears only inside masks: 49 = 32 + 16 + 1, 50 = 32 + 16 + 2, 52 = 32 +
 * 16 + 4, 40 = 32 + 8.
 */
public final class ReasonItemBinding extends ItemCardBinding {
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ReasonItemBinding(View view) {
        this(view, j_2.P0(view, 4, null, null));
    }

    private ReasonItemBinding(View view, Object[] objArr) {
        // Slot 3 becomes primaryText and slot 2 becomes secondaryText.
        super(null, view, (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        N0();
    }

    @Override
    public final void I0() {
        long dirtyFlags;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        ToggleViewModel toggleViewModel = this.viewModel;
        long clickDirty = 40 & dirtyFlags;
        // 55 = 32 + 16 + 4 + 2 + 1. Toggle values are read only when a toggle bit or a shared bit
        // is set.
        if ((55 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                g0_2 firstToggle = toggleViewModel != null ? toggleViewModel.firstToggle : null;
                W0(0, firstToggle);
                if (firstToggle != null) {
                    str3 = (String) firstToggle.d();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((dirtyFlags & 50) != 0) {
                g0_2 secondToggle = toggleViewModel != null ? toggleViewModel.secondToggle : null;
                W0(1, secondToggle);
                if (secondToggle != null) {
                    str2 = (String) secondToggle.d();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((dirtyFlags & 52) != 0) {
                g0_2 thirdToggle = toggleViewModel != null ? toggleViewModel.thirdToggle : null;
                W0(2, thirdToggle);
                // thirdToggle is an Integer shown as decimal text, so 12 becomes "12". This text
                // goes to primaryText, not secondaryText.
                str = Integer.toString(j_2.T0(thirdToggle != null ? (Integer) thirdToggle.d() : null));
            } else {
                str = null;
            }
        } else {
            str = null;
            str2 = null;
            str3 = null;
        }
        // firstToggle is the image source, and secondToggle feeds secondaryText below.
        if ((dirtyFlags & 49) != 0) {
            BindingAdapters.loadImage(this.imageView, str3);
        }
        if (clickDirty != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if ((52 & dirtyFlags) != 0) {
            com.bumptech.glide.c_2.m0(this.primaryText, str);
        }
        if ((dirtyFlags & 50) != 0) {
            com.bumptech.glide.c_2.m0(this.secondaryText, str2);
        }
    }

    @Override
    public final boolean L0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void N0() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        S0();
    }

    @Override
    public final boolean Q0(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                g0_2 liveData = (g0_2) obj;
                return onTitleChanged(fieldId);
            }
            g0_2 liveData = (g0_2) obj;
            return onSubtitleChanged(fieldId);
        }
        g0_2 liveData = (g0_2) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onTitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }
}
