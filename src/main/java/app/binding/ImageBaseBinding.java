/*
 * Abstract binding base for layouts showing one ImageView. It keeps that view, a
 * TripleStateViewModel and a click listener for a subclass to bind, with three observable LiveData
 * slots reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.TripleStateViewModel;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public TripleStateViewModel imageState;
    public final ImageView image;
    public View.OnClickListener clickListener;

    public ImageBaseBinding(Object bindingComponent, View root, ImageView image) {
        super(bindingComponent, root, 3);
        this.image = image;
    }

    static {
        sBindingIndex = 0;
    }
}
