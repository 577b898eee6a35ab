/*
 * Abstract binding base for layouts with no observed fields: it reserves zero observable slots in
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding {
    public RootBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
