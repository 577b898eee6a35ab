/*
 * Abstract binding base with no observed fields; its static inflate hands inflation to
 * DataBindingUtil, which builds and returns the concrete binding for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public BaseLayoutBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, DEFAULT_ID);
    }

    /** Inflates fragment_tutorial_enable_adb_dialog. */
    public static BaseLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The return type is inferred, so if the layout's binding is not a BaseLayoutBinding the
        // call throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial_enable_adb_dialog, parent, attachToParent);
    }
}
