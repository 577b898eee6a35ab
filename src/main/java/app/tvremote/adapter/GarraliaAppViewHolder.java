/*
 * Shows one app tile: the constructor attaches two click listeners to the binding, and bind copies
 * an app's name, icon, fallback color and favorite star into a per-holder ColorIconViewModel
 * before pushing that model into the binding. The view model object is created once in the
 * constructor and reused on every rebind, so bind writes into the same LiveData fields each time.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionItemBinding;
import app.binding.ImageButtonPanelBinding;

import solmenia.app.tvremote.models.GarraliaApp;

import app.tvremote.media.ColorIconViewModel;

import tv.remote.control.lg.R;

import util.AppIconResolver;

public final class GarraliaAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageButtonPanelBinding binding;
    public final ColorIconViewModel viewModel;

    public GarraliaAppViewHolder(AppListAdapter appAdapter, ImageButtonPanelBinding imageButtonPanelBinding) {
        super(imageButtonPanelBinding.getRoot());
        this.binding = imageButtonPanelBinding;
        this.viewModel = new ColorIconViewModel();

        ActionItemBinding actionItemBinding = (ActionItemBinding) imageButtonPanelBinding;
        // The card listener (kind 0) reports a tap through onItemClick, and the one given through
        // setClickListener (kind 1) reports through onItemLongClick.
        actionItemBinding.cardClickListener = new GarraliaAppClickListener(this, appAdapter, 0);
        synchronized (actionItemBinding) {
            actionItemBinding.dirtyFlags |= 0x40L;
        }
        actionItemBinding.notifyPropertyChanged(1);
        // Applies the listener immediately instead of waiting for the next frame.
        actionItemBinding.executePendingBindings();

        imageButtonPanelBinding.setClickListener(new GarraliaAppClickListener(this, appAdapter, 1));
    }

    public final void bind(GarraliaApp garraliaApp) {
        ColorIconViewModel colorIconViewModel = this.viewModel;
        colorIconViewModel.getClass();

        colorIconViewModel.favoriteFlag.setValue(garraliaApp.getName());

        // A resolved id of 0 means no icon was found, and starSelected is true only for a nonzero
        // id.
        int id = AppIconResolver.resolve(garraliaApp.getIcon());
        colorIconViewModel.iconIndex.setValue(id);
        colorIconViewModel.starSelected.setValue(id != 0);

        // Without an icon, a background color is picked from the name length.
        if (id == 0) {
            androidx.lifecycle.MutableLiveData g0_2 = colorIconViewModel.iconColor;
            int length = garraliaApp.getName().length();
            int backgroundColor;
            // The length is never negative, so the remainder runs from 0 to 9 and each value has
            // its own color; a 13-character name gives 3 and app_background_3.
            switch (length % 10) {
                case 0: backgroundColor = R.color.app_background_0; break;
                case 1: backgroundColor = R.color.app_background_1; break;
                case 2: backgroundColor = R.color.app_background_2; break;
                case 3: backgroundColor = R.color.app_background_3; break;
                case 4: backgroundColor = R.color.app_background_4; break;
                case 5: backgroundColor = R.color.app_background_5; break;
                case 6: backgroundColor = R.color.app_background_6; break;
                case 7: backgroundColor = R.color.app_background_7; break;
                case 8: backgroundColor = R.color.app_background_8; break;
                default: backgroundColor = R.color.app_background_9; break;
            }
            g0_2.setValue(backgroundColor);
        }

        // Favorites show the filled star mipmap, and others show the empty one.
        colorIconViewModel.starIcon.setValue(garraliaApp.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);

        ImageButtonPanelBinding imageButtonPanelBinding = this.binding;
        ActionItemBinding actionItemBinding = (ActionItemBinding) imageButtonPanelBinding;
        actionItemBinding.viewModel = colorIconViewModel;
        synchronized (actionItemBinding) {
            actionItemBinding.dirtyFlags |= 0x80L;
        }
        actionItemBinding.notifyPropertyChanged(23);
        // Forces the bindings to run now, so a recycled row shows this app's values without
        // waiting for the next frame.
        actionItemBinding.executePendingBindings();
    }
}
