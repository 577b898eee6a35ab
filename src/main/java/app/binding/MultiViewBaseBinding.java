/*
 * Abstract binding base for a layout that nests seven child bindings, kept as final fields in
 * constructor order, together with an InputSelectViewModel. It reserves seventeen observable slots
 * in ViewDataBinding, so a subclass can register up to that many observed objects for change
 * tracking. Five of the child fields share the type ViewBindingBase.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.InputSelectViewModel;

public abstract class MultiViewBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public final ViewBindingBase firstView;
    public final RemoteControlBinding2 secondView;
    public final ViewBindingBase thirdView;
    public final BaseRemoteBinding fourthView;
    public final ViewBindingBase fifthView;
    public final ViewBindingBase sixthView;
    public final ViewBindingBase seventhView;
    public InputSelectViewModel multiState;

    public MultiViewBaseBinding(Object bindingComponent, View root, ViewBindingBase firstView, RemoteControlBinding2 secondView, ViewBindingBase thirdView, BaseRemoteBinding fourthView, ViewBindingBase fifthView, ViewBindingBase sixthView, ViewBindingBase seventhView) {
        super(bindingComponent, root, 17);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    static {
        sBindingIndex = 0;
    }
}
