/*
 * Abstract base for a card row with an image and two text views. It holds a ToggleViewModel2 and a
 * click listener for a subclass to bind. The base class is told about three observable local
 * fields, matching the three LiveData values ReasonItemBinding registers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.ToggleViewModel2;

public abstract class ItemCardBinding extends ViewDataBinding {
    /** Flags the adapters read when they inflate this row (none are set). */
    public static final int DEFAULT_FLAGS = 0;
    public static final int sDefaultId = 0;
    public final ImageView imageView;

    public View.OnClickListener clickListener;

    public ToggleViewModel2 viewModel;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Arguments come in the order image, primary text, secondary text; ReasonItemBinding passes
     * array slots 1, 3 and 2.
     */
    public ItemCardBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, 3);
        this.imageView = imageView;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
