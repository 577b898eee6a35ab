package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.PairViewModel;

public abstract class ClickActionBinding extends ViewDataBinding {
    /** Flags the adapters read when they inflate this row (none are set). */
    public static final int DEFAULT_FLAGS = 0;
    public View.OnClickListener clickListener;
    public PairViewModel viewModel;
    public static final int sDefaultIndex = 0;

    public ClickActionBinding(Object obj, View view) {
        // Only one observable local field is tracked.
        super(obj, view, 1);
    }
}
