/*
 * Shows one app tile: the constructor wires two SsAppClickListener instances, and bind writes the
 * app's name straight into the name TextView. It then puts the app's base64 image and favorite
 * star into a per-holder IconViewModel and pushes that model into the binding.
 */
package app.tvremote.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageButtonBinding2;
import app.binding.ImageItemBindingImpl;

import solmenia.app.tvremote.models.SsApp;

import app.tvremote.media.IconViewModel;

import tv.remote.control.lg.R;

public final class SsAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageButtonBinding2 binding;
    public final IconViewModel viewModel;

    public SsAppViewHolder(AppListAdapter appAdapter, ImageButtonBinding2 imageButtonBinding) {
        super(imageButtonBinding.getRoot());
        this.binding = imageButtonBinding;
        this.viewModel = new IconViewModel();

        ImageItemBindingImpl imageItemBindingImpl = (ImageItemBindingImpl) imageButtonBinding;
        // The card listener (kind 0) leads to onItemClick, and the one passed to setClickListener
        // (kind 1) leads to onItemLongClick.
        imageItemBindingImpl.cardClickListener = new SsAppClickListener(this, appAdapter, 0);
        synchronized (imageItemBindingImpl) {
            imageItemBindingImpl.mDirtyFlags |= 4L;
        }
        imageItemBindingImpl.notifyPropertyChanged(1);
        imageItemBindingImpl.executePendingBindings();

        imageButtonBinding.setClickListener(new SsAppClickListener(this, appAdapter, 1));
    }

    public final void bind(SsApp ssApp) {
        ((TextView) itemView.findViewById(R.id.textview_name)).setText(ssApp.getName());
        IconViewModel iconViewModel = this.viewModel;
        iconViewModel.getClass();

        androidx.lifecycle.MutableLiveData g0_2 = iconViewModel.favoriteFlag;
        String imageBase64 = ssApp.getImageBase64();
        // A missing image becomes an empty string, so this LiveData is not given null.
        if (imageBase64 == null) {
            imageBase64 = "";
        }
        g0_2.setValue(imageBase64);
        // Favorites get the filled star mipmap, and others get the empty one.
        iconViewModel.starIcon.setValue(ssApp.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);

        ImageButtonBinding2 imageButtonBinding = this.binding;
        ImageItemBindingImpl imageItemBindingImpl = (ImageItemBindingImpl) imageButtonBinding;
        imageItemBindingImpl.viewModel = iconViewModel;
        synchronized (imageItemBindingImpl) {
            imageItemBindingImpl.mDirtyFlags |= 0x10L;
        }
        imageItemBindingImpl.notifyPropertyChanged(23);
        // Runs the bindings immediately, so a recycled row shows this app's image and star without
        // waiting for the next frame.
        imageItemBindingImpl.executePendingBindings();
    }
}
