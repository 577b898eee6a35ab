/*
 * Abstract data-binding holder for a layout with one ImageButton. It has public fields for two
 * click listeners and a StarViewModel, and an abstract setter that a concrete binding must supply.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.StarViewModel;

public abstract class AbstractImageButtonBinding extends ViewDataBinding {

    public static final int DATA_INDEX;

    static {
        DATA_INDEX = 0;
    }

    public final ImageButton actionButton;

    public View.OnClickListener cardClickListener;

    public View.OnClickListener rowClickListener;

    public StarViewModel viewModel;

    public AbstractImageButtonBinding(Object _bindingComponent, View _root, ImageButton actionButton) {
        // Six observable local-field slots are reserved in ViewDataBinding.
        super(_bindingComponent, _root, 6);
        this.actionButton = actionButton;
    }

    public abstract void setStarButtonClickListener(View.OnClickListener listener);
}
