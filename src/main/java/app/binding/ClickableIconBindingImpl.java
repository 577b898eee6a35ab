/*
 * Binds a MediaItemViewModel and a click listener to a layout holding a ConstraintLayout and two
 * ImageViews. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The root gets the click listener, the first ImageView gets the path string
 * through BindingAdapters.setImageUrl, and the second gets the negated isVideo value through
 * BindingAdapters.setVisible.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.MediaItemViewModel;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

public final class ClickableIconBindingImpl extends ClickableIconBinding {

    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    // one bit per observed LiveData or variable, 0x10 requests a full rebind
    public long mDirtyFlags = -1L;

    public ClickableIconBindingImpl(View root) {
        // Three slots, each holding the view tagged with that index; no id map is passed, so only
        // tagged views are found.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private ClickableIconBindingImpl(View root, Object[] bindings) {
        super(null, root);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find it again from the view.
        root.setTag(R.id.dataBinding, this);
        // 0x10 is in every mask of executeBindings, so the first pass sets the listener, the image
        // and the visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((MediaItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isVideo LiveData and id 1 is the path LiveData, as registered in
        // executeBindings; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                // viewModel.videoState
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeIconState(fieldId);
        }
        return false;
    }

    public final boolean onChangeIconState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        MediaItemViewModel viewModel = this.viewModel;
        boolean videoStateJava0LangBooleanFalse = false;
        long clickListenerDirty = dirtyFlags & 0x14L;
        String path;
        // Example: only isVideo changed, so dirtyFlags is 0x1; 0x1 & 0x19 rereads isVideo, while
        // 0x1 & 0x1a is zero, so the image load is skipped.
        if ((dirtyFlags & 0x1bL) != 0L) {

            if ((dirtyFlags & 0x19L) != 0L) {
                MutableLiveData videoState = null;
                if (viewModel != null) {
                    // read viewModel.videoState
                    videoState = viewModel.isVideo;
                }
                // Replaces the observer under id 0 with the current LiveData, so a new viewModel
                // stops updates from the old one.
                updateLiveDataRegistration(0, videoState);
                // read !(viewModel.videoState.getValue())
                videoStateJava0LangBooleanFalse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(videoState != null ? (Boolean) videoState.getValue() : null));
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableLiveData iconState = null;
                if (viewModel != null) {
                    // read viewModel.iconState
                    iconState = viewModel.path;
                }
                updateLiveDataRegistration(1, iconState);
                path = null;
                if (iconState != null) {
                    // read viewModel.iconState.getValue()
                    path = (String) iconState.getValue();
                }
            } else {
                path = null;
            }
        } else {
            path = null;
        }
        if (clickListenerDirty != 0L) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            BindingAdapters.setImageUrl(this.mboundView1, path);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // A null isVideo value or a null viewModel unboxes to false, so the second image is
            // visible in those cases; true hides it.
            BindingAdapters.setVisible(this.mboundView2, videoStateJava0LangBooleanFalse);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Only the 0x14 mask contains 0x4, so the listener is reapplied without rereading
            // either LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(MediaItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 falls in both 0x19 and 0x1a, so a new viewModel rereads and reregisters both
            // LiveData but leaves the listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
}
