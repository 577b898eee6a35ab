/*
 * Binds a card row to a FavoriteIconViewModel. Its five LiveData fields drive the close button's
 * icon, the image's resource and tint, and the title's text and visibility, while two listeners go
 * to the close button and the content layout. Each source owns one bit in dirtyFlags.
 * onFieldChange and setClickListener set bits, and executeBindings snapshots and clears them, then
 * re-reads and applies only what the set bits cover. invalidateAll marks everything, so the first
 * pass, scheduled from the constructor, fills every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.remote.control.lg.R;
import app.tvremote.media.FavoriteIconViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class CardActionBindingImpl extends ButtonBarBinding {
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    /**
     * Bits are 1 starSelected, 2 iconColor, 4 iconIndex, 8 starIcon, 16 favoriteFlag, 32 button
     * listener, 64 item listener and 256 full rebind. Bit 128 appears in every view-model mask, so
     * 388 is 256 | 128 | 4.
     */
    public long dirtyFlags;
    public final ImageView iconView;

    public CardActionBindingImpl(View view) {
        // mapBindings walks the inflated tree into four slots: 0 root, 1 icon, 2 title and 3 close
        // button.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private CardActionBindingImpl(View view, Object[] first) {
        super(null, view, (ImageButton) first[3]);
        // Starts with all bits set; invalidateAll at the end of the constructor narrows it to 256.
        this.dirtyFlags = -1;
        // Clearing the tags drops the binding markers that mapBindings used to locate each view.
        this.closeButton.setTag(null);
        this.contentLayout = (ConstraintLayout) first[0];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) first[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) first[2];
        this.titleView.setTag(null);
        // Registering the binding on the root lets DataBindingUtil return this instance for the
        // view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int starIconRes;
        int color;
        int iconRes;
        String title;
        boolean error;
        // Taking and zeroing the flags under the lock means a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener closeListener = this.buttonClickListener;
        View.OnClickListener contentListener = this.itemClickListener;
        FavoriteIconViewModel vm = this.viewModel;
        // Each listener mask pairs the listener's bit with the full-rebind bit: 288 is 32 | 256
        // and 320 is 64 | 256.
        long closeListenerFlags = flags & 288;
        long contentListenerFlags = flags & 320;
        // 415 is the union of every view-model mask. If only listener bits are set, no LiveData is
        // read, and the defaults below are never applied because each view update is gated by its
        // own mask.
        if ((flags & 415) != 0) {
            if ((flags & 385) != 0) {
                androidx.lifecycle.MutableLiveData errorFlag = null;
                if (vm != null) {
                    errorFlag = vm.starSelected;
                }
                // Re-registering under the same local id moves the observer to the current view
                // model's LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, errorFlag);
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value yields false.
                error = ViewDataBinding.safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
            } else {
                error = false;
            }
            if ((flags & 386) != 0) {
                androidx.lifecycle.MutableLiveData colorFlag = null;
                if (vm != null) {
                    colorFlag = vm.iconColor;
                }
                updateLiveDataRegistration(1, colorFlag);
                // A null color unboxes to 0, as does a null icon index or star icon below.
                color = ViewDataBinding.safeUnbox(colorFlag != null ? (Integer) colorFlag.getValue() : null);
            } else {
                color = 0;
            }
            if ((flags & 388) != 0) {
                androidx.lifecycle.MutableLiveData iconIndex = null;
                if (vm != null) {
                    iconIndex = vm.iconIndex;
                }
                updateLiveDataRegistration(2, iconIndex);
                iconRes = ViewDataBinding.safeUnbox(iconIndex != null ? (Integer) iconIndex.getValue() : null);
            } else {
                iconRes = 0;
            }
            if ((flags & 392) != 0) {
                androidx.lifecycle.MutableLiveData starIcon = null;
                if (vm != null) {
                    starIcon = vm.starIcon;
                }
                updateLiveDataRegistration(3, starIcon);
                starIconRes = ViewDataBinding.safeUnbox(starIcon != null ? (Integer) starIcon.getValue() : null);
            } else {
                starIconRes = 0;
            }
            if ((flags & 400) != 0) {
                androidx.lifecycle.MutableLiveData favoriteFlag = null;
                if (vm != null) {
                    favoriteFlag = vm.favoriteFlag;
                }
                updateLiveDataRegistration(4, favoriteFlag);
                // The favoriteFlag value is cast to String and becomes the title text; with no
                // view model it stays null.
                title = favoriteFlag != null ? (String) favoriteFlag.getValue() : null;
            } else {
                title = null;
            }
        } else {
            error = false;
            color = 0;
            iconRes = 0;
            starIconRes = 0;
            title = null;
        }
        if (closeListenerFlags != 0) {
            this.closeButton.setOnClickListener(closeListener);
        }
        // For example, if only starIcon changed, flags is 8, so only the 392 read and this icon
        // update run; every other view is left untouched.
        if ((flags & 392) != 0) {
            BindingAdapters.setIcon(this.closeButton, starIconRes);
        }
        if (contentListenerFlags != 0) {
            this.contentLayout.setOnClickListener(contentListener);
        }
        if ((flags & 388) != 0) {
            ImageView view = this.iconView;
            Intrinsics.checkNotNullParameter(view, "view");
            view.setImageResource(iconRes);
        }
        if ((flags & 386) != 0) {
            BindingAdapters.setTint(this.iconView, color);
        }
        if ((flags & 400) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The starSelected value decides the title's visibility through
        // BindingAdapters.setVisible.
        if ((flags & 385) != 0) {
            BindingAdapters.setVisible(this.titleView, error);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int propertyId) {
        // Local ids match the updateLiveDataRegistration calls, and each case maps its id to that
        // LiveData's bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8 and 4 to 16.
        switch (index) {
            case 0: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                // LiveData observers report property id 0. Any other id leaves the flags alone and
                // returns false, so no rebind is requested.
                if (propertyId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1;
                    }
                    // Returning true makes the base class schedule a rebind.
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onIconChanged(propertyId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onImageResChanged(propertyId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onTintChanged(propertyId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onTitleChanged(propertyId);
            }
            default:
                return false;
        }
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
            // Replaces the flags with 256 rather than OR-ing it in. Every mask in executeBindings
            // includes 256, so the next pass reads and applies everything.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        // Stores the listener and marks bit 32, so the next pass reapplies only the close button's
        // listener.
        this.buttonClickListener = listener;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 32;
        }
        // Notifies property-change callbacks on this binding with id 10 before scheduling the
        // rebind.
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Marks bit 16 (favoriteFlag, local id 4), which drives the title text.
     */
    public final boolean onTitleChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 16;
        }
        return true;
    }

    /**
     * Marks bit 2 (iconColor, local id 1), which drives the image tint.
     */
    public final boolean onIconChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        return true;
    }

    /**
     * Marks bit 8 (starIcon, local id 3), which drives the close button's icon.
     */
    public final boolean onTintChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 8;
        }
        return true;
    }

    /**
     * Marks bit 4 (iconIndex, local id 2), which drives the image resource.
     */
    public final boolean onImageResChanged(int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 4;
        }
        return true;
    }
}
