/*
 * Binds one app row with an icon and a star button. Setters and LiveData callbacks OR bits into
 * dirtyFlags under the object lock. executeBindings then snapshots and clears those bits and
 * refreshes only the parts they cover: the star icon resource, the item and star click listeners,
 * and the app icon. The icon is fetched with Glide from a URL built from the current CastSession
 * device's IP address and the favoriteFlag value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.connectsdk.device.ConnectableDevice;

import app.cast.CastSession;
import app.tvremote.media.FavoriteStateViewModel;
import tv.remote.control.lg.R;

/**
 * Bits of dirtyFlags are 1 starIcon, 2 favoriteFlag (the channel id), 4 primaryClickListener, 8
 * secondaryClickListener (the star) and 32, which N0 sets. Bit 16 appears only inside masks, for
 * example 49 = 32 + 16 + 1.
 */
public final class AppIconItemBinding extends ImageButtonBinding {
    public long dirtyFlags;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;

    public AppIconItemBinding(View view) {
        // mapBindings fills a three-slot array with the tagged views: slot 0 is the root
        // ConstraintLayout, slot 1 the icon ImageView and slot 2 the star ImageButton.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private AppIconItemBinding(View view, Object[] objArr) {
        // objArr[2] becomes the inherited actionButton, the star button that executeBindings
        // updates.
        super(null, view, (ImageButton) objArr[2]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 set above with 32. All four masks used in executeBindings (36, 40, 49,
        // 50) include 32, so the first pass binds every part.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A change that lands while the bind
        // runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener itemClickListener = this.primaryClickListener;
        View.OnClickListener buttonClickListener = this.secondaryClickListener;
        FavoriteStateViewModel favoriteViewModel = this.viewModel;
        int imageResource = 0;
        String iconUrl = null;
        // 36 = 32 + 4, so the row listener is rebound after its own change or a full invalidate;
        // 40 = 32 + 8 does the same for the star listener.
        long itemClickDirty = dirtyFlags & 36;
        long buttonClickDirty = dirtyFlags & 40;
        String appId;
        // 51 = 32 + 16 + 2 + 1: at least one of the two LiveData values has to be read.
        if ((51 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                MutableLiveData favoriteButton = favoriteViewModel != null ? favoriteViewModel.starIcon : null;
                // Registers starIcon as local field 0, so its later changes arrive in
                // onFieldChange with localFieldId 0 and set bit 1.
                updateLiveDataRegistration(0, favoriteButton);
                // safeUnbox turns a null Integer into 0, so a missing view model or value passes
                // resource 0 to the star button.
                imageResource = ViewDataBinding.safeUnbox(favoriteButton != null ? (Integer) favoriteButton.getValue() : null);
            }
            if ((50 & dirtyFlags) != 0) {
                MutableLiveData favoriteIcon = favoriteViewModel != null ? favoriteViewModel.favoriteFlag : null;
                // Registers favoriteFlag as local field 1; its changes reach
                // onFavoriteIconUrlChanged and set bit 2.
                updateLiveDataRegistration(1, favoriteIcon);
                appId = favoriteIcon != null ? (String) favoriteIcon.getValue() : null;
            } else {
                appId = null;
            }
        } else {
            appId = null;
        }
        if (buttonClickDirty != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 49) != 0) {
            BindingAdapters.setImageResource(this.actionButton, imageResource);
        }
        if (itemClickDirty != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
        if ((50 & dirtyFlags) != 0) {
            ImageView imageView = this.mboundView1;
            ConnectableDevice connectableDevice = CastSession.device;
            // With no connected device the address is null, iconUrl stays null and Glide is not
            // called, so the icon view keeps whatever it showed before.
            String ipAddress = connectableDevice != null ? connectableDevice.getIpAddress() : null;
            if (ipAddress != null) {
                // The URL joins the device IP address, port 8060, the path /query/icon/ and the
                // app id.
                iconUrl = "http://" + ipAddress + ":8060/query/icon/" + appId;
            }
            if (iconUrl != null) {
                // override(300, 300) asks Glide for a 300 by 300 pixel image before it goes into
                // the view.
                Glide.with(imageView.getContext()).load(iconUrl).override(300, 300).into(imageView);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the single full-refresh
            // bit.
            this.dirtyFlags = 32L;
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
        // Local field 0 is starIcon (bit 1) and local field 1 is favoriteFlag (bit 2). Any other
        // id is ignored and returns false, so no rebind is scheduled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData liveData = (MutableLiveData) obj;
            return onFavoriteIconUrlChanged(fieldId);
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        // Only fieldId 0 counts as a change of the LiveData value itself.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setStarButtonClickListener(View.OnClickListener onClickListener) {
        this.secondaryClickListener = onClickListener;
        synchronized (this) {
            // Bit 8 makes the next executeBindings set this listener on actionButton.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        // Schedules the bind that applies the new listener.
        requestRebind();
    }

    public final boolean onFavoriteIconUrlChanged(int fieldId) {
        // Only fieldId 0 marks the favoriteFlag value as changed; returning true tells the caller
        // a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }
}
