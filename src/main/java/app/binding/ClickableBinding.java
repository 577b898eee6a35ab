package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.DurationViewModel;

public abstract class ClickableBinding extends ViewDataBinding {
    /** Flags the adapters read when they inflate this row (none are set). */
    public static final int DEFAULT_FLAGS = 0;
    public static final int sDefaultId = 0;

    public DurationViewModel clickViewModel;

    public View.OnClickListener clickListener;

    /**
     * clickListener and viewModel are plain fields, and nothing in this class marks them dirty.
     */
    public ClickableBinding(Object obj, View view) {
        super(obj, view, 3);
    }
}
