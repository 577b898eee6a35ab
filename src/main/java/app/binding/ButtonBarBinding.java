/*
 * Abstract base for a layout with a close ImageButton. It holds a FavoriteIconViewModel and two
 * click listeners for a subclass to bind, and it declares five observable local fields to the base
 * class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.FavoriteIconViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public static final int sDefaultId = 0;

    public FavoriteIconViewModel viewModel;

    public View.OnClickListener itemClickListener;

    public View.OnClickListener buttonClickListener;

    public ButtonBarBinding(Object obj, View view, ImageButton imageButton) {
        super(obj, view, 5);
        this.closeButton = imageButton;
    }

    /**
     * Subclasses store the listener and mark their bindings dirty.
     */
    public abstract void setClickListener(View.OnClickListener listener);
}
