package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    /**
     * Passed up as the local field count; 0 means nothing is observed.
     */
    public static final int DEFAULT_ID = 0;

    public BaseLayoutBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, DEFAULT_ID);
    }
}
