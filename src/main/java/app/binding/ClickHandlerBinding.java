/*
 * Holds a PairViewModel2 and a click listener as plain public fields; the 2 passed up reserves two
 * observer slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.PairViewModel2;

public abstract class ClickHandlerBinding extends ViewDataBinding {


    public static final int sDefaultIndex = 0;

    public PairViewModel2 viewModel;

    public View.OnClickListener clickListener;

    public ClickHandlerBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 2);

    }

}
