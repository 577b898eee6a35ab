/*
 * Binds a checkbox, a RelativeLayout and a LinearLayout section to three LiveData flags of an
 * AudioSettingsViewModel, while seven buttons are only located and handed to ButtonPanelBinding.
 * soundFlag drives the section's visibility value, premium inverted drives the container's, and
 * vibrateDisabled sets the checkbox. A change to each flag arrives in onFieldChange as dirty bit
 * 0x1, 0x2 or 0x4, and invalidateAll sets 0x10. executeBindings snapshots and clears the bits and
 * writes only the views whose mask is hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import tv.remote.control.lg.R;
import app.tvremote.media.AudioSettingsViewModel;

public final class SettingsBinding2 extends ButtonPanelBinding {

    /**
     * Seven buttons with ids but no binding get fixed mapBindings slots 4 to 10; slots 0 to 3 are
     * the tagged root, checkbox, container and section.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 soundFlag, 0x2 premium, 0x4 vibrateDisabled, 0x10 full invalidate; starts fully
     * set until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout container;
    public final LinearLayout section;

    static {
        SparseIntArray dataBindingViews;
        dataBindingViews = new SparseIntArray();
        sViewsWithIds = dataBindingViews;
        dataBindingViews.put(R.id.btn_vibrate, 4);
        dataBindingViews.put(R.id.btn_find_remote, 5);
        dataBindingViews.put(R.id.btn_upgrade, 6);
        dataBindingViews.put(R.id.btn_restore, 7);
        dataBindingViews.put(R.id.btn_share, 8);
        dataBindingViews.put(R.id.btn_contact, 9);
        dataBindingViews.put(R.id.btn_rate, 10);
    }

    public SettingsBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private SettingsBinding2(View view, Object[] objArr) {
        // The base constructor takes the buttons in slot order 9, 5, 10, 7, 8, 6, 4, then the
        // checkbox from slot 1, so its parameter order, not the id map, decides which field holds
        // which button.
        super(null, view, (Button) objArr[9], (Button) objArr[5], (Button) objArr[10], (Button) objArr[7], (Button) objArr[8], (Button) objArr[6], (Button) objArr[4], (CheckBox) objArr[1]);
        // Clearing tags removes the markers that mapBindings used to find each bound view.
        this.enableCheckBox.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        LinearLayout section;
        RelativeLayout container;
        this.container = container = (RelativeLayout) objArr[2];
        container.setTag(null);
        this.section = section = (LinearLayout) objArr[3];
        section.setTag(null);
        // Stores this binding on the root for DataBindingUtil lookups, then the next line requests
        // the first full bind.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean containerVisible;
        boolean checked;
        boolean sectionVisible;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AudioSettingsViewModel appListViewModel = this.viewModel;
        if ((0x1fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x19L) != 0L) {
                MutableLiveData emptyFlag;
                if (appListViewModel != null) {
                    emptyFlag = appListViewModel.soundFlag;
                } else {
                    emptyFlag = null;
                }

                // Registers slot 0 on soundFlag; with no view model, the null drops the earlier
                // observer and the section gets false.
                this.updateLiveDataRegistration(0, emptyFlag);
                sectionVisible = ViewDataBinding.safeUnbox(emptyFlag != null ? (Boolean) emptyFlag.getValue() : null);
            } else {
                sectionVisible = false;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableLiveData hiddenFlag;
                if (appListViewModel != null) {
                    hiddenFlag = appListViewModel.premium;
                } else {
                    hiddenFlag = null;
                }

                this.updateLiveDataRegistration(1, hiddenFlag);
                // premium is inverted: true gives false, and a missing value or view model unboxes
                // to false and so gives true, leaving the container's value true when premium is
                // unknown.
                containerVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hiddenFlag != null ? (Boolean) hiddenFlag.getValue() : null));
            } else {
                containerVisible = false;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                MutableLiveData busyFlag;
                if (appListViewModel != null) {
                    busyFlag = appListViewModel.vibrateDisabled;
                } else {
                    busyFlag = null;
                }

                this.updateLiveDataRegistration(2, busyFlag);
                // checked follows vibrateDisabled; a null value gives an unchecked box.
                checked = ViewDataBinding.safeUnbox(busyFlag != null ? (Boolean) busyFlag.getValue() : null);
            } else {
                checked = false;
            }
        } else {
            sectionVisible = false;
            containerVisible = false;
            checked = false;
        }
        if ((dirtyFlags & 0x1c) != 0) {
            CompoundButton button = this.enableCheckBox;
            // Writing only on a difference leaves a box that already matches alone, so no
            // checked-change work runs for an unchanged value.
            if (button.isChecked() != checked) {
                button.setChecked(checked);
            }
        }

        if ((dirtyFlags & 0x1a) != 0) {
            BindingAdapters.bindVisibility(this.container, containerVisible);
        }

        if ((dirtyFlags & 0x19) != 0) {
            BindingAdapters.bindVisibility(this.section, sectionVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is inside 0x19, 0x1a and 0x1c, so the next pass
            // rewrites all three views.
            this.dirtyFlags = 0x10;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Slots follow updateLiveDataRegistration: 0 soundFlag (0x1), 1 premium via
        // onChangeTextFlag (0x2), 2 vibrateDisabled via onChangeStateFlag (0x4). Only fieldId 0,
        // which a LiveData change reports, marks a bit and returns true to request a rebind.
        switch (localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1;
                        result = true;
                    }
                }
                break;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) object;
                result = this.onChangeTextFlag(fieldId);
                break;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                result = this.onChangeStateFlag(fieldId);
                break;
            }
            default:
                break;
        }
        return result;
    }

    public final boolean onChangeStateFlag(int fieldId) {
        boolean handled = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return handled;
    }

    public final boolean onChangeTextFlag(int fieldId) {
        boolean handled = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return handled;
    }


}
