/*
 * Abstract binding base holding a FolderViewModel and a click listener for a subclass to bind,
 * with four observable LiveData slots reserved in ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.FolderViewModel;

public abstract class ClickBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public FolderViewModel cardState;
    public View.OnClickListener clickListener;

    public ClickBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 4);
    }

    static {
        sBindingIndex = 0;
    }
}
