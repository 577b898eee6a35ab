/*
 * Exposes one title TextView and binds no data; the 0 passed up means no observer slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final TextView titleText;

    public TitleBinding2(Object bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);

        this.titleText = textView;
    }

}
