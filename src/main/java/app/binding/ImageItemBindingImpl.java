/*
 * Binds an item layout of three views to an IconViewModel. starIcon sets the button icon,
 * favoriteFlag supplies Base64 text that Glide loads into the image view, and two listeners go to
 * the button and the container. Bits of mDirtyFlags mark what changed: 1 for starIcon, 2 for
 * favoriteFlag, 8 for setClickListener and 32 for invalidateAll, which every mask below includes.
 * executeBindings reads and clears the bits under the lock and touches only the views whose mask
 * matches.
 */
package app.binding;

import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.IconViewModel;
import tv.remote.control.lg.R;

public final class ImageItemBindingImpl extends ImageButtonBinding2 {

    public final ConstraintLayout container;

    public final ImageView imageView;

    public long mDirtyFlags;

    public ImageItemBindingImpl(View view) {
        // mapBindings fills three slots: 0 container, 1 image view, 2 action button.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ImageItemBindingImpl(View view, Object[] objArr) {
        super(null, view, (ImageButton) objArr[2]);

        mDirtyFlags = -1L;

        this.actionButton.setTag(null);

        container = (ConstraintLayout) objArr[0];

        container.setTag(null);

        imageView = (ImageView) objArr[1];

        imageView.setTag(null);

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int iconRes = 0;


        String imageData = null;
        IconViewModel iconViewModel = viewModel;
        if ((51 & flags) != 0) {
            if ((flags & 49) != 0) {
                MutableLiveData starIconFlag = null;
                if (iconViewModel != null) {
                    starIconFlag = iconViewModel.starIcon;
                }
                // Observer slot 0 follows starIcon; a null view model passes null and unregisters
                // it.
                updateLiveDataRegistration(0, starIconFlag);

                Integer starIcon = starIconFlag != null ? (Integer) starIconFlag.getValue() : null;
                // A null view model or unset value unboxes to 0, so icon resource 0 is passed on.
                iconRes = ViewDataBinding.safeUnbox(starIcon);
            }

            if ((flags & 50) != 0) {
                MutableLiveData favoriteFlag = null;
                if (iconViewModel != null) {
                    favoriteFlag = iconViewModel.favoriteFlag;
                }
                // Slot 1 follows favoriteFlag; a change to it sets bit 2 through
                // onChangeImageData.
                updateLiveDataRegistration(1, favoriteFlag);

                if (favoriteFlag != null) {
                    imageData = (String) favoriteFlag.getValue();
                }
            }
        }

        if ((flags & 40) != 0) {
            // 40 is 32|8: rowClickListener goes to the button after setClickListener or a full
            // invalidate.
            this.actionButton.setOnClickListener(rowClickListener);
        }

        if ((49 & flags) != 0) {
            BindingAdapters.setIconRes(this.actionButton, iconRes);
        }

        if ((flags & 36) != 0) {
            // 36 is 32|4: cardClickListener is applied to the whole container on a full invalidate
            // or when bit 4 is set.
            this.container.setOnClickListener(cardClickListener);
        }

        if ((flags & 50) != 0) {
            ImageView view = this.imageView;
            // the image arrives as Base64 text; nothing is loaded when it is missing
            boolean isEmpty = imageData == null || imageData.length() == 0;
            if (!isEmpty) {
                // Base64.decode throws IllegalArgumentException on malformed text, and that
                // exception would surface from this pass.
                byte[] decode = Base64.decode(imageData, Base64.DEFAULT);
                // Glide ties the request to the view's context and replaces any earlier request
                // into this same view.
                com.bumptech.glide.Glide.with(view.getContext()).load(decode).into(view);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            MutableLiveData liveData = (MutableLiveData) object;
            // Only fieldId 0, the id LiveData changes use, marks bit 1; anything else returns
            // false and asks for no rebind.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (localFieldId == 1) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onChangeImageData(fieldId);
        }
        else {
            return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 32 instead of ORing, since 32 alone reaches every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener onClickListener) {
        // Only the row listener changes: bit 8 matches mask 40 alone, so the image is not decoded
        // again.
        rowClickListener = onClickListener;

        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    public final boolean onChangeImageData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

}
