/*
 * Abstract binding base for a layout with an ImageButton and an ImageView. It holds both views, a
 * StateViewModel and two click listeners, reserves three observable LiveData slots, and declares
 * setClickHandler for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.StateViewModel;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public StateViewModel imageButtonState;
    public final ImageButton button;
    public final ImageView image;
    public View.OnClickListener clickListener;
    public View.OnClickListener secondaryClickListener;

    public abstract void setClickHandler(View.OnClickListener listener);

    public ImageButtonBaseBinding(Object bindingComponent, View root, ImageButton button, ImageView image) {
        super(bindingComponent, root, 3);
        this.button = button;
        this.image = image;
    }

    static {
        sBindingIndex = 0;
    }
}
