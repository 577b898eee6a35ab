/*
 * Serves a layout with one ImageButton and holds a ColorIconViewModel and two click listeners as
 * plain public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.ColorIconViewModel;

public abstract class ImageButtonPanelBinding extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final ImageButton actionButton;

    public View.OnClickListener cardClickListener;

    public View.OnClickListener rowClickListener;

    public ColorIconViewModel viewModel;

    public ImageButtonPanelBinding(Object bindingComponent, View view, ImageButton imageButton) {
        // The 5 passed up reserves five local observer slots, indexes 0 to 4.
        super(bindingComponent, view, 5);

        this.actionButton = imageButton;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);


}
