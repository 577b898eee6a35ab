/*
 * Binds a container, an icon, a label and an action button to a ColorIconViewModel and two click
 * listeners. Each of the view model's five LiveData values is registered as a numbered local
 * field. A value change comes back through onFieldChange, which sets one dirty bit, and
 * requestRebind later runs executeBindings. executeBindings takes and clears the dirty bits under
 * the lock, reads only the LiveData whose mask is hit, and writes only the views that depend on
 * them. invalidateAll sets 0x100, which every mask in executeBindings includes, so the next pass
 * rebinds everything.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import tv.remote.control.lg.R;
import app.tvremote.media.ColorIconViewModel;

public final class ActionItemBinding extends ImageButtonPanelBinding {

    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x100.
     * Bits 0x1 to 0x10 mark starSelected, iconColor, iconIndex, starIcon and favoriteFlag, and
     * 0x20 marks the row click listener.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final ImageView iconImage;
    public final TextView labelText;

    public ActionItemBinding(View view) {
        // mapBindings collects the four tagged views into an array indexed by binding slot: 0
        // container, 1 icon, 2 label, 3 action button.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private ActionItemBinding(View view, Object[] bindings) {
        super(null, view, (ImageButton) bindings[3]);
        ConstraintLayout container;
        ImageView iconImage;
        TextView labelText;

        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.actionButton.setTag(null);
        this.container = container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        this.iconImage = iconImage = (ImageView) bindings[1];
        iconImage.setTag(null);
        this.labelText = labelText = (TextView) bindings[2];
        labelText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view, then the
        // next line asks for the first full bind.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int iconIndexValue;
        boolean selected;
        int iconColorValue;
        int starIconValue;
        String description;
        View.OnClickListener rowClickListener;
        View.OnClickListener cardClickListener;
        ColorIconViewModel viewModel;
        // Snapshot and clear under the lock, so bits that onFieldChange sets while this pass runs
        // stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        rowClickListener = this.rowClickListener;
        cardClickListener = this.cardClickListener;
        viewModel = this.viewModel;
        // 0x100 is in both masks, so a full invalidate reapplies both listeners.
        final long buttonClickFlags = dirtyFlags & 0x120L;
        final long cardClickFlags = dirtyFlags & 0x140L;
        // When only listener bits are dirty, no LiveData is read, and none of the views that use
        // these values is written.
        if ((0x19fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                MutableLiveData value;
                if (viewModel != null) {
                    value = viewModel.starSelected;
                } else {
                    value = null;
                }
                // Re-registers slot 0 on the current view model's starSelected; with no view
                // model, the null drops the earlier observer. safeUnbox turns a missing value into
                // false, as the later reads turn null into 0.
                this.updateLiveDataRegistration(0, value);
                selected = ViewDataBinding.safeUnbox(value != null ? (Boolean) value.getValue() : null);
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                MutableLiveData value1;
                if (viewModel != null) {
                    value1 = viewModel.iconColor;
                } else {
                    value1 = null;
                }
                this.updateLiveDataRegistration(1, value1);
                iconColorValue = ViewDataBinding.safeUnbox(value1 != null ? (Integer) value1.getValue() : null);
            } else {
                iconColorValue = 0;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                MutableLiveData value2;
                if (viewModel != null) {
                    value2 = viewModel.iconIndex;
                } else {
                    value2 = null;
                }
                this.updateLiveDataRegistration(2, value2);
                iconIndexValue = ViewDataBinding.safeUnbox(value2 != null ? (Integer) value2.getValue() : null);
            } else {
                iconIndexValue = 0;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                MutableLiveData value3;
                if (viewModel != null) {
                    value3 = viewModel.starIcon;
                } else {
                    value3 = null;
                }
                this.updateLiveDataRegistration(3, value3);
                starIconValue = ViewDataBinding.safeUnbox(value3 != null ? (Integer) value3.getValue() : null);
            } else {
                starIconValue = 0;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                MutableLiveData title;
                if (viewModel != null) {
                    title = viewModel.favoriteFlag;
                } else {
                    title = null;
                }
                // favoriteFlag is observed as slot 4, but its value is used as a String, the
                // label's text; it is null with no view model.
                this.updateLiveDataRegistration(4, title);
                if (title != null) {
                    description = (String) title.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
        } else {
            starIconValue = 0;
            iconColorValue = 0;
            iconIndexValue = 0;
            selected = false;
            description = null;
        }
        if (buttonClickFlags != 0L) {
            // The listener from setClickListener goes on the action button, while
            // cardClickListener goes on the container.
            this.actionButton.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            BindingAdapters.bindIcon(this.actionButton, starIconValue);
        }
        if (cardClickFlags != 0L) {
            this.container.setOnClickListener(cardClickListener);
        }
        if ((0x184L & dirtyFlags) != 0L) {
            this.iconImage.setImageResource(iconIndexValue);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            BindingAdapters.bindColor(this.iconImage, iconColorValue);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, description);
        }
        // Only starSelected decides the label's visibility. Example: starSelected flips to true,
        // onFieldChange sets 0x1, and the next pass matches only 0x181, so just this call runs
        // with true while icon, colour and text stay as they were.
        if ((dirtyFlags & 0x181L) != 0L) {
            BindingAdapters.bindVisibility(this.labelText, selected);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; pending bits are not lost, since 0x100 already selects
            // every binding in executeBindings.
            this.dirtyFlags = 0x100;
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
        boolean result;
        result = false;
        // localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 is what a
        // LiveData change reports; any other id returns false, so no rebind is requested.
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
                // Slot 1 holds iconColor; its helper sets 0x2.
                result = this.onChangeIconFlag(fieldId);
                break;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 2 holds iconIndex; its helper sets 0x4.
                result = this.onChangeColorFlag(fieldId);
                break;
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 3 holds starIcon; its helper sets 0x8.
                result = this.onChangeSizeFlag(fieldId);
                break;
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 4 holds favoriteFlag; its helper sets 0x10.
                result = this.onChangeLabelFlag(fieldId);
                break;
            }
        }
        return result;
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        // Stores the listener and marks 0x20, so the next executeBindings puts it on the action
        // button. notifyPropertyChanged tells property observers, and requestRebind schedules the
        // pass.
        this.rowClickListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(10);

        this.requestRebind();
    }

    /**
     * Returning true tells ViewDataBinding to request a rebind.
     */
    public final boolean onChangeIconFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeColorFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSizeFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLabelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including before the first pass.
            return this.dirtyFlags != 0 ? true : false;
        }
    }
}
