/*
 * Abstract data-binding base for a layout with one ImageButton. It holds that button, a
 * FavoriteViewModel and two click listeners for a concrete subclass to read when it binds, and it
 * reserves five observable LiveData slots in ViewDataBinding for that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.FavoriteViewModel;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public FavoriteViewModel buttonState;
    public final ImageButton button;
    public View.OnClickListener clickListener;
    public View.OnClickListener secondaryClickListener;

    public abstract void setClickHandler(View.OnClickListener listener);

    public ButtonBaseBinding(Object bindingComponent, View root, ImageButton button) {
        super(bindingComponent, root, 5);
        this.button = button;
    }

    static {
        sBindingIndex = 0;
    }
}
