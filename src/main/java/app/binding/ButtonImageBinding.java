/*
 * Binds a button-and-image layout to a FavoriteViewModel: five LiveData fields fill the
 * ImageButton's icon, an ImageView's URL and tint, and a TextView's text and selected state, while
 * two listeners go to the button and the root. A LiveData change reaches onFieldChange, which sets
 * one bit in dirtyFlags and lets the library schedule a pass. executeBindings then takes and
 * clears the bits and touches only the views whose bits are set. invalidateAll sets bit 256, which
 * every mask in executeBindings includes, so it forces a full rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;


import tv.remote.control.lg.R;

import app.tvremote.media.FavoriteViewModel;

public final class ButtonImageBinding extends ButtonBaseBinding {
    /**
     * Bitmask of pending updates: bits 1, 2, 4, 8 and 16 belong to the five LiveData slots, 32 to
     * the button listener and 256 to a full rebind; every method reads or writes it inside
     * synchronized(this).
     */
    public long dirtyFlags;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;

    public ButtonImageBinding(View root) {
        // mapBindings finds the four tagged views of the layout and returns them in slots 0 to 3,
        // which the private constructor casts to their view types.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private ButtonImageBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton)bindings[3]);
        // Starting with every bit set keeps hasPendingBindings true for the whole constructor;
        // invalidateAll below replaces it with the single full-rebind bit.
        long maxId = -1L;
        this.dirtyFlags = maxId;
        // Clears the binding tag that mapBindings used to locate the view, as is done for the
        // three views below.
        this.button.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        // Lets DataBindingUtil.getBinding(root) return this object.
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
            this.dirtyFlags = 256L;
        }

        // Asks ViewDataBinding to schedule executeBindings; the flag is set first, under the lock,
        // so the scheduled pass sees it.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // starSelected, 1 iconColor, 2 favoriteCount, 3 starIcon, 4 favoriteFlag, mapping to dirty
        // bits 1, 2, 4, 8 and 16; only fieldId 0 counts as a change.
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
                return this.onChangeIconState(fieldId);
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData)object;
                return this.onChangeSubtitleState(fieldId);
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData)object;
                return this.onChangeBadgeState(fieldId);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData)object;
                return this.onChangeTitleState(fieldId);
            }
            default:
                return false;
        }
    }

    public final boolean onChangeIconState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeBadgeState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeSubtitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeTitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        // The field is written before the flag so the pass requested below reads the new listener;
        // bit 32 is inside mask 288, so that pass calls setOnClickListener on the button.
        this.secondaryClickListener = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener buttonListener = this.secondaryClickListener;
        View.OnClickListener rootListener = this.clickListener;
        FavoriteViewModel buttonState = this.buttonState;
        // 288 is bits 256 and 32, so the button listener is reapplied on a full rebind or after
        // setClickHandler; 320 is bits 256 and 64, for the root listener.
        long buttonClickDirty = dirtyFlags & 288L;
        long rootClickDirty = dirtyFlags & 320L;
        String imageUrl = null;
        String text = null;
        int imageTint = 0;
        boolean selected = false;
        int buttonImage = 0;
        // 415 is the union of the five value masks, each being one slot bit plus 128 and 256, for
        // example 388 = 256+128+4. Example: favoriteCount changes, bit 4 is set, 4 & 415 is
        // non-zero, but only the 388 test passes, so only favoriteCount is re-read and only
        // setImageUrl runs below.
        if ((dirtyFlags & 415L) != 0L) {
            boolean selectedValue;
            MutableLiveData state;
            String imageUrlValue;
            if ((dirtyFlags & 385L) != 0L) {
                // A null view model gives a null LiveData; updateLiveDataRegistration then drops
                // any observer held in slot 0, and safeUnbox turns the null into false.
                state = (buttonState != null) ? buttonState.starSelected : null;
                this.updateLiveDataRegistration(0, state);
                Boolean boxedSelected = (state != null) ? (Boolean)state.getValue() : null;
                selectedValue = safeUnbox(boxedSelected);
            } else {
                // This false is never applied, because setSelectedState below runs only under the
                // same 385 mask.
                selectedValue = false;
            }

            if ((dirtyFlags & 386L) != 0L) {
                state = (buttonState != null) ? buttonState.iconColor : null;
                this.updateLiveDataRegistration(1, state);
                Integer boxedTint = (state != null) ? (Integer)state.getValue() : null;
                // A null view model or unset value becomes a tint of 0 through safeUnbox, and that
                // 0 is still passed to setImageTint.
                imageTint = safeUnbox(boxedTint);
            }

            if ((dirtyFlags & 388L) != 0L) {
                state = (buttonState != null) ? buttonState.favoriteCount : null;
                this.updateLiveDataRegistration(2, state);
                imageUrlValue = (state != null) ? (String)state.getValue() : null;
            } else {
                imageUrlValue = null;
            }

            if ((dirtyFlags & 392L) != 0L) {
                state = (buttonState != null) ? buttonState.starIcon : null;
                this.updateLiveDataRegistration(3, state);
                Integer boxedImage = (state != null) ? (Integer)state.getValue() : null;
                buttonImage = safeUnbox(boxedImage);
            }

            if ((dirtyFlags & 400L) != 0L) {
                state = (buttonState != null) ? buttonState.favoriteFlag : null;
                this.updateLiveDataRegistration(4, state);
                text = (state != null) ? (String)state.getValue() : null;
            }

            imageUrl = imageUrlValue;
            selected = selectedValue;
        }

        if (buttonClickDirty != 0L) {
            this.button.setOnClickListener(buttonListener);
        }

        // Each setter below uses the same mask as the read that produced its value, so a view is
        // touched only when its value was just read.
        if ((dirtyFlags & 392L) != 0L) {
            BindingAdapters.setButtonImage(this.button, buttonImage);
        }

        if (rootClickDirty != 0L) {
            this.mboundView0.setOnClickListener(rootListener);
        }

        if ((dirtyFlags & 388L) != 0L) {
            BindingAdapters.setImageUrl(this.mboundView1, imageUrl);
        }

        if ((dirtyFlags & 386L) != 0L) {
            BindingAdapters.setImageTint(this.mboundView1, imageTint);
        }

        if ((dirtyFlags & 400L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, text);
        }

        if ((dirtyFlags & 385L) != 0L) {
            BindingAdapters.setSelectedState(this.mboundView2, selected);
        }

    }
}
