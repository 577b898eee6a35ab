/*
 * Abstract data-binding holder for a layout with a LinearLayout button container, exposing a click
 * listener and a ListViewModel for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.ListViewModel;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final LinearLayout buttonContainer;
    public View.OnClickListener clickListener;
    public ListViewModel viewModel;
    public static final int sDefaultIndex = 0;

    public ButtonGroupBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 2);
        this.buttonContainer = linearLayout;
    }
}
