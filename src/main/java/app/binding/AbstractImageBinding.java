/*
 * Abstract data-binding holder for a layout with one ImageView, keeping a click listener and a
 * TripleStateViewModel2 in public, writable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.TripleStateViewModel2;

public abstract class AbstractImageBinding extends ViewDataBinding {

    public static final int DATA_INDEX;

    static {
        DATA_INDEX = 0;
    }

    public final ImageView iconImage;

    public View.OnClickListener clickListener;

    public TripleStateViewModel2 viewModel;

    public AbstractImageBinding(Object _bindingComponent, View _root, ImageView iconImage) {
        // ViewDataBinding sizes its observable local-field slots from the 3.
        super(_bindingComponent, _root, 3);
        this.iconImage = iconImage;
    }
}
