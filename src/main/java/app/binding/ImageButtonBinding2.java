/*
 * Serves a layout with one ImageButton and holds an IconViewModel and two click listeners as
 * public fields; the 2 passed up reserves two observer slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.IconViewModel;

public abstract class ImageButtonBinding2 extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final ImageButton actionButton;

    public View.OnClickListener cardClickListener;

    public View.OnClickListener rowClickListener;

    public IconViewModel viewModel;

    public ImageButtonBinding2(Object bindingComponent, View view, ImageButton imageButton) {
        super(bindingComponent, view, 2);

        this.actionButton = imageButton;

    }

    /**
     * ImageItemBindingImpl implements this by storing the listener in rowClickListener, marking
     * bit 8 dirty and requesting a rebind.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);


}
