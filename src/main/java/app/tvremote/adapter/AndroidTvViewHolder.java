/*
 * Holds one Android TV app row and fills it from an AndroidTVApp through a FavoriteIconViewModel
 * that the holder owns. The constructor wires two AndroidTvClickListener instances once. Index 0
 * goes into the binding's itemClickListener field and calls the item-click callback. Index 1 goes
 * through setClickListener and calls the long-click callback. bind writes the name, icon, fallback
 * color and star into the view model, then attaches it to the binding. It runs pending bindings so
 * the row shows the new values before the method returns.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.models.AndroidTVApp;

import app.binding.ButtonBarBinding;
import app.binding.CardActionBindingImpl;
import app.tvremote.media.FavoriteIconViewModel;

import util.AppIconResolver;

import tv.remote.control.lg.R;

public final class AndroidTvViewHolder extends RecyclerView.ViewHolder {
    public final ButtonBarBinding binding;
    /**
     * Created once per holder and reused across binds, so a value that bind does not set keeps
     * what the previous item left there; iconColor is written only when no icon resolves.
     */
    public final FavoriteIconViewModel viewModel;

    public AndroidTvViewHolder(AppListAdapter appListAdapter, ButtonBarBinding buttonBarBinding) {
        super(buttonBarBinding.getRoot());
        this.binding = buttonBarBinding;
        this.viewModel = new FavoriteIconViewModel();
        // The cast assumes the inflated binding is a CardActionBindingImpl; any other
        // ButtonBarBinding throws ClassCastException here.
        CardActionBindingImpl cardActionBindingImpl = (CardActionBindingImpl) buttonBarBinding;
        cardActionBindingImpl.itemClickListener = new AndroidTvClickListener(this, appListAdapter, 0);
        // The dirty bit is set under the binding's lock, then executePendingBindings applies the
        // new listener at once instead of on the next frame.
        synchronized (cardActionBindingImpl) {
            cardActionBindingImpl.dirtyFlags |= 64;
        }
        cardActionBindingImpl.notifyPropertyChanged(1);
        cardActionBindingImpl.executePendingBindings();
        buttonBarBinding.setClickListener(new AndroidTvClickListener(this, appListAdapter, 1));
    }

    public final void bind(AndroidTVApp androidTVApp) {
        int colorRes;
        FavoriteIconViewModel favoriteIconViewModel = this.viewModel;
        favoriteIconViewModel.getClass();
        favoriteIconViewModel.favoriteFlag.setValue(androidTVApp.getName());
        // A result of 0 means no icon is known for the app; it both clears starSelected and
        // triggers the color fallback below.
        int iconRes = AppIconResolver.resolve(androidTVApp.getIcon());
        favoriteIconViewModel.iconIndex.setValue(iconRes);
        favoriteIconViewModel.starSelected.setValue(iconRes != 0);
        if (iconRes == 0) {
            // Example: a 13-character name gives 13 % 10 = 3 and app_background_3. A length is
            // never negative, so the default case only ever handles 9.
            androidx.lifecycle.MutableLiveData iconColor = favoriteIconViewModel.iconColor;
            // Fallback background chosen from the name length when no icon is known
            switch (androidTVApp.getName().length() % 10) {
                case 0:
                    colorRes = R.color.app_background_0;
                    break;
                case 1:
                    colorRes = R.color.app_background_1;
                    break;
                case 2:
                    colorRes = R.color.app_background_2;
                    break;
                case 3:
                    colorRes = R.color.app_background_3;
                    break;
                case 4:
                    colorRes = R.color.app_background_4;
                    break;
                case 5:
                    colorRes = R.color.app_background_5;
                    break;
                case 6:
                    colorRes = R.color.app_background_6;
                    break;
                case 7:
                    colorRes = R.color.app_background_7;
                    break;
                case 8:
                    colorRes = R.color.app_background_8;
                    break;
                default:
                    colorRes = R.color.app_background_9;
                    break;
            }
            iconColor.setValue(Integer.valueOf(colorRes));
        }
        // The star icon depends on isFavorite alone, whether or not an icon was resolved.
        favoriteIconViewModel.starIcon.setValue(Integer.valueOf(androidTVApp.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty));
        ButtonBarBinding buttonBarBinding = this.binding;
        FavoriteIconViewModel favoriteIconViewModel2 = this.viewModel;
        CardActionBindingImpl cardActionBindingImpl = (CardActionBindingImpl) buttonBarBinding;
        cardActionBindingImpl.viewModel = favoriteIconViewModel2;
        synchronized (cardActionBindingImpl) {
            cardActionBindingImpl.dirtyFlags |= 128;
        }
        // Setting the field, flagging it and calling executePendingBindings makes the row show
        // this item before bind returns.
        cardActionBindingImpl.notifyPropertyChanged(23);
        cardActionBindingImpl.executePendingBindings();
    }
}
