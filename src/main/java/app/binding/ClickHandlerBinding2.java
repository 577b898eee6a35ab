package app.binding;

import android.view.View;

import androidx.databinding.j_2;

import app.tvremote.media.PairViewModel2;

/**
 * Has no view fields. viewModel and clickListener start null until assigned.
 */
public abstract class ClickHandlerBinding2 extends j_2 {


    public static final int sDefaultIndex = 0;

    public PairViewModel2 viewModel;

    public View.OnClickListener clickListener;

    public ClickHandlerBinding2(Object bindingComponent, View view) {
        super(bindingComponent, view, 2);

    }

}
