/*
 * Picks which of seven included remote layouts is visible and sets their control mode from
 * InputSelectViewModel's ten boolean LiveData flags. The parent marks each include as its
 * contained binding and forwards invalidateAll, the lifecycle owner and pending-binding checks to
 * them. A change to a flag or a new model sets dirty bits. executeBindings then re-reads all ten
 * flags, re-registers each observer on the current model, pushes the values into the child
 * bindings and runs their bindings itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.tvremote.media.InputSelectViewModel;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * Binding of fragment_remote, which includes the seven brand remotes; only the connected brand's
 * remote is shown. InputSelectViewModel's flags (names scrambled) pick it: av1Active Android TV
 * (firstView), hdmi2Active Fire TV (secondView), hdmi1Active LG webOS or nothing connected
 * (thirdView), tunerActive Roku (fourthView), auxActive Samsung (fifthView), hdmi3Active Sony
 * (sixthView), hdmi4Active Vizio (seventhView). The control type picks the mode: 1 D-pad,
 * 2 touchpad (touchpadOn / BR 7), 3 mouse (mouseEnabled). Local field n (the ten flags in the
 * order of FLAG below) sets bit 1 << n; 0x400 is multiState and 0x800 a full rebind.
 */
public final class FragmentRemoteBinding extends MultiViewBaseBinding {

    /**
     * Sized for eight slots: the root at slot 0 and the seven includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    static {
        // The includes are the root's children, in this order, at slots 1 to 7.
        sIncludes.setIncludes(0,
                new String[]{"remote_combine_layout", "remote_firetv_layout", "remote_combine_layout", "remote_roku_layout",
                        "remote_combine_layout", "remote_combine_layout", "remote_combine_layout"},
                new int[]{1, 2, 3, 4, 5, 6, 7},
                new int[]{R.layout.remote_combine_layout, R.layout.remote_firetv_layout, R.layout.remote_combine_layout,
                        R.layout.remote_roku_layout, R.layout.remote_combine_layout, R.layout.remote_combine_layout,
                        R.layout.remote_combine_layout});
    }

    public FragmentRemoteBinding(View root) {
        // With no views-with-ids table, mapBindings fills only the root and the include slots.
        this(root, ViewDataBinding.mapBindings(null, root, 8, sIncludes, null));
    }

    private FragmentRemoteBinding(View root, Object[] bindings) {
        // The casts fix each slot's binding type: slot 2 holds the Fire TV layout's binding and
        // slot 4 the Roku one, while the other five share the combined layout.
        super(null, root, (ViewBindingBase) bindings[1], (RemoteControlBinding2) bindings[2],
                (ViewBindingBase) bindings[3], (BaseRemoteBinding) bindings[4], (ViewBindingBase) bindings[5],
                (ViewBindingBase) bindings[6], (ViewBindingBase) bindings[7]);
        ((View) bindings[0]).setTag(null);
        for (ViewDataBinding child : children()) {
            // Makes this binding the container of each include, so that their rebinds go through
            // this binding's executeBindings.
            setContainedBinding(child);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private ViewDataBinding[] children() {
        return new ViewDataBinding[]{firstView, secondView, thirdView, fourthView, fifthView, sixthView, seventhView};
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The children are invalidated too, so a full rebind also
            // reaches their own views.
            dirtyFlags = 0x800L;
        }
        for (ViewDataBinding child : children()) {
            child.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the lock first, then asks each child without
            // holding the lock.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        for (ViewDataBinding child : children()) {
            if (child.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children need the same owner so that their own LiveData observers follow this
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding child : children()) {
            child.setLifecycleOwner(lifecycleOwner);
        }
    }

    public final void setMultiState(InputSelectViewModel model) {
        this.multiState = model;
        synchronized (this) {
            // Bit 0x400 only marks the change, because executeBindings re-reads every flag
            // whenever any bit is set.
            dirtyFlags |= 0x400L;
        }
        // Notifies BR.viewModel, which is the id setVariable accepts, even though the field is
        // named multiState.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setMultiState((InputSelectViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only local ids 0 to 9, the ten flags that flag() registers. For example, a
        // change to typeTwoActive (local field 8) sets bit 0x100.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 9) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private Boolean flag(int localFieldId, MutableLiveData data) {
        // Registering under the same local id on each pass moves the observer to the current
        // model's LiveData, or drops it when data is null.
        updateLiveDataRegistration(localFieldId, data);
        // A null model or an unset value unboxes to false.
        return ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Any nonzero bit re-reads all ten flags, because each child setter is called with every
        // value.
        if (flags != 0L) {
            InputSelectViewModel m = this.multiState;
            boolean none = m == null;
            // FLAG order: hdmi1, hdmi2, hdmi3, hdmi4, av1, tuner, aux, typeOne, typeTwo, typeThree.
            Boolean lg = flag(0, none ? null : m.hdmi1Active);
            Boolean fireTv = flag(1, none ? null : m.hdmi2Active);
            Boolean sony = flag(2, none ? null : m.hdmi3Active);
            Boolean vizio = flag(3, none ? null : m.hdmi4Active);
            Boolean androidTv = flag(4, none ? null : m.av1Active);
            Boolean roku = flag(5, none ? null : m.tunerActive);
            Boolean samsung = flag(6, none ? null : m.auxActive);
            // typeOneActive is only registered, so its changes still mark the binding dirty. D-pad
            // mode is the case where touchpad and mouse are both false.
            flag(7, none ? null : m.typeOneActive);
            Boolean touchpad = flag(8, none ? null : m.typeTwoActive);
            Boolean mouse = flag(9, none ? null : m.typeThreeActive);
            // The two arrays pair by index: firstView with androidTv, thirdView with lg, fifthView
            // with samsung, sixthView with sony and seventhView with vizio. Each combined remote
            // also gets the touchpad and mouse flags.
            ViewBindingBase[] combined = {firstView, thirdView, fifthView, sixthView, seventhView};
            Boolean[] shown = {androidTv, lg, samsung, sony, vizio};
            for (int i = 0; i < combined.length; i++) {
                combined[i].setNavVisible(shown[i]);
                combined[i].setTouchpadOn(touchpad);
                combined[i].setMouseEnabled(mouse);
            }
            // The Fire TV and Roku layouts have their own setters. Each takes its brand flag and
            // the touchpad flag, and neither receives the mouse flag.
            secondView.setShowHeader(fireTv);
            secondView.setShowControls(touchpad);
            fourthView.setSecondaryFlag(roku);
            fourthView.setPrimaryFlag(touchpad);
        }
        for (ViewDataBinding child : children()) {
            // Runs each child's bindings after its values are set, so the children draw this
            // pass's flags. This also runs when this binding's own bits were zero.
            executeBindingsOn(child);
        }
    }
}
