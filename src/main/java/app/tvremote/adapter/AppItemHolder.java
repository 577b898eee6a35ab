/*
 * Row holder for one app button. It owns a FavoriteViewModel and wires two FireTvClickListener
 * instances, of kinds 0 and 1, into the button binding at construction. On each bind it copies an
 * app's package name, icon, favourite state and fallback colour into the view model, then attaches
 * the view model to the binding. Each write to the binding sets a dirty flag under the binding's
 * lock, notifies a property id and runs executePendingBindings, so the views update at once rather
 * than on the next frame.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonBaseBinding;
import app.binding.ButtonImageBinding;
import app.tvremote.media.FavoriteViewModel;

import solmenia.app.tvremote.models.FireTVApp;

import tv.remote.control.lg.R;

public final class AppItemHolder
    extends RecyclerView.ViewHolder
{
    public final ButtonBaseBinding binding;
    public final FavoriteViewModel viewModel;

    public AppItemHolder(AppListAdapter applistadapter, ButtonBaseBinding buttonbasebinding)
    {
        super(buttonbasebinding.getRoot());
        binding = buttonbasebinding;
        // There is one view model per holder, reused across every bind, so any value a bind does
        // not set keeps its earlier contents.
        viewModel = new FavoriteViewModel();
        FireTvClickListener clicklistener = new FireTvClickListener(this, applistadapter, 0);
        // The cast requires the binding to be a ButtonImageBinding; any other subclass throws
        // ClassCastException.
        ButtonImageBinding buttonimagebinding = (ButtonImageBinding)buttonbasebinding;
        buttonimagebinding.clickListener = clicklistener;
        synchronized (buttonimagebinding)
        {
            buttonimagebinding.dirtyFlags = buttonimagebinding.dirtyFlags | 0x40L;
        }
        buttonimagebinding.notifyPropertyChanged(1);
        buttonimagebinding.executePendingBindings();
        buttonbasebinding.setClickHandler(new FireTvClickListener(this, applistadapter, 1));
    }

    public final void bind(FireTVApp firetvapp)
    {
        FavoriteViewModel favoriteviewmodel = viewModel;
        favoriteviewmodel.getClass();
        favoriteviewmodel.favoriteFlag.setValue(firetvapp.getPackageName());
        favoriteviewmodel.favoriteCount.setValue(firetvapp.getIcon());
        // starSelected is true only for a non-null, non-empty icon string.
        favoriteviewmodel.starSelected.setValue(Boolean.valueOf(firetvapp.getIcon() != null && firetvapp.getIcon().length() != 0));
        if (firetvapp.getIcon() == null || firetvapp.getIcon().length() == 0)
        {
            // Apps without an icon get a background colour picked from the name length.
            int colorRes;
            // Example: a 13-character name gives 13 % 10 = 3 and app_background_3. Lengths of 10,
            // 20 and so on give app_background_0.
            if (firetvapp.getName().length() % 10 == 0)
            {
                colorRes = R.color.app_background_0;
            } else
            if (firetvapp.getName().length() % 10 == 1)
            {
                colorRes = R.color.app_background_1;
            } else
            if (firetvapp.getName().length() % 10 == 2)
            {
                colorRes = R.color.app_background_2;
            } else
            if (firetvapp.getName().length() % 10 == 3)
            {
                colorRes = R.color.app_background_3;
            } else
            if (firetvapp.getName().length() % 10 == 4)
            {
                colorRes = R.color.app_background_4;
            } else
            if (firetvapp.getName().length() % 10 == 5)
            {
                colorRes = R.color.app_background_5;
            } else
            if (firetvapp.getName().length() % 10 == 6)
            {
                colorRes = R.color.app_background_6;
            } else
            if (firetvapp.getName().length() % 10 == 7)
            {
                colorRes = R.color.app_background_7;
            } else
            if (firetvapp.getName().length() % 10 == 8)
            {
                colorRes = R.color.app_background_8;
            } else
            {
                colorRes = R.color.app_background_9;
            }
            // When an icon is present, this whole branch is skipped and iconColor keeps its
            // previous value.
            androidx.lifecycle.MutableLiveData iconColor = favoriteviewmodel.iconColor;
            iconColor.setValue(Integer.valueOf(colorRes));
        }
        androidx.lifecycle.MutableLiveData starIcon = favoriteviewmodel.starIcon;
        int starRes;
        if (firetvapp.isFavorite())
        {
            starRes = R.mipmap.ic_star_fill;
        } else
        {
            starRes = R.mipmap.ic_star_empty;
        }
        starIcon.setValue(Integer.valueOf(starRes));
        ButtonImageBinding buttonimagebinding = (ButtonImageBinding)binding;
        // buttonState points at the same view model on every bind. It is then flagged and flushed
        // the same way as the click listener in the constructor.
        buttonimagebinding.buttonState = viewModel;
        synchronized (buttonimagebinding)
        {
            buttonimagebinding.dirtyFlags = buttonimagebinding.dirtyFlags | 0x80L;
        }
        buttonimagebinding.notifyPropertyChanged(23);
        buttonimagebinding.executePendingBindings();
    }
}
