/*
 * Binds an LG app tile to six LiveData values of a StarViewModel and to two click listeners, one
 * for the tile and one for the star. Setters and LiveData callbacks set bits in dirtyFlags. A new
 * model (0x100) or full rebind (0x200) makes executeBindings re-observe and rebind all six values.
 * Otherwise only the flagged values are handled, each through the observe helper, which registers
 * the slot and reads its value.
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

import app.tvremote.media.StarViewModel;
import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * An LG webOS app tile: icon (remote URL, else a bundled icon on a tinted background), title shown
 * when there is no icon, and the favourite star. A tap on the tile launches the app, a tap on the
 * star toggles the favourite. The bits are 0x1 firstFlag (bundled icon res), 0x2 iconColor
 * (background colour res), 0x4 firstLabel (title), 0x8 secondLabel (icon URL), 0x10 starSelected
 * (has an icon), 0x20 starIcon, 0x40 star listener, 0x80 tile listener, 0x100 viewModel and
 * 0x200 full rebind.
 */
public final class RecyclerItemLgAppBinding extends AbstractImageButtonBinding {

    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    /**
     * Every bit starts set; invalidateAll at the end of the constructor leaves only 0x200.
     */
    public long dirtyFlags = -1L;

    public RecyclerItemLgAppBinding(View root) {
        // Slots: 0 root, 1 icon, 2 title, 3 star.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private RecyclerItemLgAppBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[3]);
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setStarButtonClickListener(View.OnClickListener listener) {
        // Stored in rowClickListener, which executeBindings puts on the star button.
        this.rowClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.buttonClickListener);
        requestRebind();
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.cardClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    public final void setViewModel(StarViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.buttonClickListener) {
            setStarButtonClickListener((View.OnClickListener) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((StarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Six slots, 0 to 5, match the six observe calls below, so slot 5 (starIcon) sets 0x20.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        // Local field n sets bit 1 << n.
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * A null LiveData unregisters the slot and yields null, so every caller must handle a null
     * result.
     */
    private Object observe(int localFieldId, MutableLiveData data) {
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        StarViewModel model = this.viewModel;
        // all is true for a new model or a full rebind, so every observe call runs and every slot
        // moves to the new model's LiveData.
        boolean all = (flags & 0x300L) != 0L;
        if (all || (flags & 0x1L) != 0L) {
            Integer iconRes = (Integer) observe(0, model != null ? model.firstFlag : null);
            // A null resource leaves the icon as it was instead of clearing it.
            if (iconRes != null) {
                this.mboundView1.setImageResource(iconRes);
            }
        }
        if (all || (flags & 0x2L) != 0L) {
            // safeUnbox maps a null colour to 0, which is what bindColor then receives.
            BindingAdapters.bindColor(this.mboundView1, ViewDataBinding.safeUnbox((Integer) observe(1, model != null ? model.iconColor : null)));
        }
        if (all || (flags & 0x4L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, (String) observe(2, model != null ? model.firstLabel : null));
        }
        if (all || (flags & 0x8L) != 0L) {
            // This block runs after the bundled icon is set, so in one pass a non-null URL is the
            // later write; a null URL keeps the bundled icon.
            String iconUrl = (String) observe(3, model != null ? model.secondLabel : null);
            if (iconUrl != null) {
                BindingAdapters.setImageUrl(this.mboundView1, iconUrl);
            }
        }
        if (all || (flags & 0x10L) != 0L) {
            // The title is hidden once the app has an icon to show.
            BindingAdapters.setGone(this.mboundView2, ViewDataBinding.safeUnbox((Boolean) observe(4, model != null ? model.starSelected : null)));
        }
        if (all || (flags & 0x20L) != 0L) {
            // A null starIcon is passed to bindIcon as 0.
            BindingAdapters.bindIcon(this.actionButton, ViewDataBinding.safeUnbox((Integer) observe(5, model != null ? model.starIcon : null)));
        }
        // 0x240 is full rebind or a new star listener; a model change alone keeps the current
        // listener.
        if ((flags & 0x240L) != 0L) {
            this.actionButton.setOnClickListener(this.rowClickListener);
        }
        // 0x280 is full rebind or a new tile listener, mirroring the star button's rule.
        if ((flags & 0x280L) != 0L) {
            this.mboundView0.setOnClickListener(this.cardClickListener);
        }
    }
}
