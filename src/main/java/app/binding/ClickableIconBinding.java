/*
 * Abstract data-binding base for a clickable icon that holds a click listener and a
 * MediaItemViewModel. Its base constructor reserves two observed-field slots, which
 * ClickableIconBindingImpl uses for two LiveData.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.MediaItemViewModel;

public abstract class ClickableIconBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public View.OnClickListener clickListener;

    public MediaItemViewModel viewModel;

    public ClickableIconBinding(Object bindingComponent, View root_) {
        super(bindingComponent, root_, 2);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(MediaItemViewModel viewModel);
}
