/*
 * Binds an image card. executeBindings reads the path LiveData of a MediaItemViewModel and hands
 * it to BindingAdapters.loadImageFromPath for the single ImageView. Bit 1 in mDirtyFlags is set
 * when path changes and bit 4 by invalidateAll. executeBindings takes and clears the flags under
 * the object lock before using them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.MediaItemViewModel;
import tv.remote.control.lg.R;

public final class ImageCardBinding extends TitleBinding {
    public long mDirtyFlags;
    public final FrameLayout mboundView0;
    public final ImageView mboundView1;

    public ImageCardBinding(View view) {
        // mapBindings fills two slots: slot 0 is the root FrameLayout and slot 1 the ImageView.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private ImageCardBinding(View view, Object[] objArr) {
        super(null, view);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Overwrites the -1 with 4, which lies inside mask 7, so the first bind loads the image.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String str = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MediaItemViewModel mediaItemViewModel = this.viewModel;
        // 7 = 4 + 2 + 1: the image is reloaded after a path change or a full invalidate.
        long pathDirty = dirtyFlags & 7;
        if (pathDirty != 0) {
            MutableLiveData path = mediaItemViewModel != null ? mediaItemViewModel.path : null;
            // Registers path as local field 0, so its updates come back through onFieldChange as
            // bit 1.
            updateLiveDataRegistration(0, path);
            if (path != null) {
                str = (String) path.getValue();
            }
        }
        if (pathDirty != 0) {
            // With no view model or no path LiveData, str stays null and null is passed to
            // loadImageFromPath.
            BindingAdapters.loadImageFromPath(this.mboundView1, str);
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
            this.mDirtyFlags = 4L;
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
        // path is the only observed field, so any other local id asks for no rebind.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        // Only fieldId 0, a change of the LiveData value, sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
