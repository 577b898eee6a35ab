/*
 * Concrete binding for the main screen that applies one colour from a ThemeViewModel's tintColor
 * LiveData to nine image views and nine text views. The constructor maps 30 views, passing the
 * buttons, images, ad container and ad template up to the parent and keeping the text views
 * itself. executeBindings observes the current tintColor LiveData in local slot 0. Each change
 * returns through onFieldChange, sets bit 1 and triggers a pass that repaints all eighteen views
 * with the same value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.ThemeViewModel;

import com.google.android.ads.nativetemplates.TemplateView;


import tv.remote.control.lg.R;

public final class RemoteMainBinding extends NativeAdBinding {
    // View ids that have no binding expression, mapped to their slot in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Bit 1 marks a tintColor change and bit 4 a full invalidate; mask 7 in executeBindings
     * accepts either, along with bit 2.
     */
    public long dirtyFlags = -1;
    /**
     * The nine text fields come from the even slots 2 to 18; the odd slots 1 to 17 hold the image
     * views passed to the parent.
     */
    public final TextView mainAdAdvertiserText;
    public final TextView mainAdBodyText;
    public final TextView mainAdCallToActionText;
    public final TextView mainAdPriceText;
    public final TextView mainAdStoreText;
    public final TextView txtAudioLeft;
    public final TextView txtAudioRight;
    public final TextView txtMirrorLeft;
    public final TextView txtMirrorRight;

    static {
        // Slots 19 to 29 are found by id, and slots 0 to 18 by binding tag.
        viewIndexMap.put(R.id.layout_native_ad, 19);
        viewIndexMap.put(R.id.native_ad_layout, 20);
        viewIndexMap.put(R.id.btn_photo, 21);
        viewIndexMap.put(R.id.btn_video, 22);
        viewIndexMap.put(R.id.btn_mirror, 23);
        viewIndexMap.put(R.id.btn_audio, 24);
        viewIndexMap.put(R.id.btn_iptv, 25);
        viewIndexMap.put(R.id.btn_google_drive, 26);
        viewIndexMap.put(R.id.btn_image_online, 27);
        viewIndexMap.put(R.id.btn_google_photos, 28);
        viewIndexMap.put(R.id.btn_youtube, 29);
    }

    public RemoteMainBinding(View view) {
        // There are 30 slots in total: the highest index, 29, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 30, null, viewIndexMap));
    }

    private RemoteMainBinding(View view, Object[] objects) {
        // Argument order follows the parent constructor: nine buttons from slots 21 to 29, nine
        // image views from the odd slots, then the LinearLayout at 19 and the TemplateView at 20.
        // Swapping two slots of the same type would compile and bind the wrong view.
        super(null, view, (Button) objects[24], (Button) objects[26], (Button) objects[28], (Button) objects[27],
                (Button) objects[25], (Button) objects[23], (Button) objects[21], (Button) objects[22],
                (Button) objects[29],
                (ImageView) objects[7], (ImageView) objects[11],
                (ImageView) objects[15], (ImageView) objects[9],
                (ImageView) objects[1], (ImageView) objects[13],
                (ImageView) objects[3], (ImageView) objects[5],
                (ImageView) objects[17], (LinearLayout) objects[19],
                (TemplateView) objects[20]);

        // Tagged views have their binding tag cleared once captured; the image views are reached
        // through the parent's fields.
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView9.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
        this.mainAdAdvertiserText = (TextView) objects[10];
        this.mainAdAdvertiserText.setTag(null);
        this.mainAdBodyText = (TextView) objects[12];
        this.mainAdBodyText.setTag(null);
        this.mainAdCallToActionText = (TextView) objects[14];
        this.mainAdCallToActionText.setTag(null);
        this.mainAdPriceText = (TextView) objects[16];
        this.mainAdPriceText.setTag(null);
        this.mainAdStoreText = (TextView) objects[18];
        this.mainAdStoreText.setTag(null);
        this.txtAudioLeft = (TextView) objects[2];
        this.txtAudioLeft.setTag(null);
        this.txtAudioRight = (TextView) objects[4];
        this.txtAudioRight.setTag(null);
        this.txtMirrorLeft = (TextView) objects[6];
        this.txtMirrorLeft.setTag(null);
        this.txtMirrorRight = (TextView) objects[8];
        this.txtMirrorRight.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls within mask 7, so the next pass reregisters the LiveData and repaints;
            // replacing viewModel alone sets no bit, so call this afterwards.
            this.dirtyFlags = 4;
        }
        requestRebind();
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

    private boolean onChangeViewModelTintColor(MutableLiveData liveData, int i) {
        // LiveData changes arrive with field id 0; any other id returns false, which schedules no
        // rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the only observed field, and it is registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTintColor((MutableLiveData) observable, fieldId);
            default:
                return false;
        }
    }


    @Override
    public final void executeBindings() {
        int colorTint = 0;
        long j;
        synchronized (this) {
            // Read and cleared under the lock, so a change during the pass schedules another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeViewModel themeViewModel = this.viewModel;
        if ((j & 7) != 0) {
            MutableLiveData tintColor = themeViewModel != null ? themeViewModel.tintColor : null;
            // Registering slot 0 replaces the observer on any earlier LiveData; with no viewModel
            // it registers null and the pass still goes on.
            updateLiveDataRegistration(0, tintColor);

            // A missing viewModel, LiveData or value unboxes to 0, which is then applied to every
            // view. Example: a tintColor change sets bit 1, j & 7 is nonzero, and all eighteen
            // calls run with the new integer.
            colorTint = ViewDataBinding.safeUnbox(tintColor != null ? (Integer) tintColor.getValue() : null);
        }
        // There is no per-view dirty bit, so any accepted change repaints all eighteen views with
        // one value.
        if ((j & 7) != 0) {
            BindingAdapters.setImageTint(this.imageView1, colorTint);
            BindingAdapters.setImageTint(this.imageView2, colorTint);
            BindingAdapters.setImageTint(this.imageView3, colorTint);
            BindingAdapters.setImageTint(this.imageView4, colorTint);
            BindingAdapters.setImageTint(this.imageView5, colorTint);
            BindingAdapters.setImageTint(this.imageView6, colorTint);
            BindingAdapters.setImageTint(this.imageView7, colorTint);
            BindingAdapters.setImageTint(this.imageView8, colorTint);
            BindingAdapters.setImageTint(this.imageView9, colorTint);
            BindingAdapters.setTextColor(this.mainAdAdvertiserText, colorTint);
            BindingAdapters.setTextColor(this.mainAdBodyText, colorTint);
            BindingAdapters.setTextColor(this.mainAdCallToActionText, colorTint);
            BindingAdapters.setTextColor(this.mainAdPriceText, colorTint);
            BindingAdapters.setTextColor(this.mainAdStoreText, colorTint);
            BindingAdapters.setTextColor(this.txtAudioLeft, colorTint);
            BindingAdapters.setTextColor(this.txtAudioRight, colorTint);
            BindingAdapters.setTextColor(this.txtMirrorLeft, colorTint);
            BindingAdapters.setTextColor(this.txtMirrorRight, colorTint);
        }
    }
}
