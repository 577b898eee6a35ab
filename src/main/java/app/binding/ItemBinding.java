/*
 * Binds a container's click listener and two text views to the firstValue and secondValue LiveData
 * of a PairViewModel2, using the clickListener and viewModel fields it inherits. LiveData changes
 * come back through onFieldChange as dirty bits 0x1 and 0x2, and invalidateAll sets 0x10.
 * executeBindings snapshots the bits and rewrites only the views whose mask is hit. firstValue
 * drives both the title text and the value passed to bindVisibility for the title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import tv.remote.control.lg.R;
import app.tvremote.media.PairViewModel2;

public final class ItemBinding extends ClickHandlerBinding {

    /**
     * R.id.imageview has an id but no binding, so mapBindings puts it in fixed slot 3; slots 0 to
     * 2 are the tagged container, title and subtitle.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray dataBindingViews;
        dataBindingViews = new SparseIntArray();
        sViewsWithIds = dataBindingViews;
        dataBindingViews.put(R.id.imageview, 3);
    }

    /**
     * Bits: 0x1 firstValue, 0x2 secondValue, 0x10 full invalidate; starts fully set until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private ItemBinding(View view, Object[] bindings) {
        super(null, view);
        TextView titleText;
        TextView subtitleText;
        RelativeLayout container;

        ImageView imageView = (ImageView) bindings[3];
        this.container = container = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view.
        container.setTag(null);
        this.titleText = titleText = (TextView) bindings[1];
        titleText.setTag(null);
        this.subtitleText = subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        // Stores this binding on the root for DataBindingUtil lookups, then the next line requests
        // the first full bind.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean titleEmpty;
        long dirtyFlags;
        PairViewModel2 viewModel;
        String title;
        String subtitle;
        long clickFlags;
        View.OnClickListener clickListener;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        clickListener = this.clickListener;
        viewModel = this.viewModel;
        subtitle = null;
        // 0x14 includes the invalidate bit, so a full invalidate reapplies the click listener.
        clickFlags = dirtyFlags & 0x14;
        // 0x1b covers 0x1, 0x2 and 0x10, so a click-only change reads no LiveData.
        if ((dirtyFlags & 0x1b) != 0) {
            if ((dirtyFlags & 0x19) != 0L) {
                MutableLiveData firstValue;
                if (viewModel != null) {
                    firstValue = viewModel.firstValue;
                } else {
                    firstValue = null;
                }

                // Registers slot 0 on firstValue; with no view model, the null drops the earlier
                // observer and the title becomes null.
                this.updateLiveDataRegistration(0, firstValue);
                if (firstValue != null) {
                    title = (String) firstValue.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // titleEmpty is true for a null or zero-length title: "" gives true, "Living room"
            // gives false. It stays false with no view model, and is recomputed under 0x19,
            // including a change to firstValue alone.
            if ((dirtyFlags & 0x19) != 0L && viewModel != null) {
                String title_str = (String) viewModel.firstValue.getValue();
                if (title_str == null || title_str.length() == 0) {
                    titleEmpty = true;
                } else {
                    titleEmpty = false;
                }
            } else {
                titleEmpty = false;
            }
            // secondValue is registered as slot 1; subtitle stays null without a view model or a
            // value.
            if ((dirtyFlags & 0x1a) != 0) {
                MutableLiveData secondValue;
                if (viewModel != null) {
                    secondValue = viewModel.secondValue;
                } else {
                    secondValue = null;
                }

                this.updateLiveDataRegistration(1, secondValue);
                if (secondValue != null) {
                    subtitle = (String) secondValue.getValue();
                }
            }
        } else {
            subtitle = null;
            title = null;
            titleEmpty = false;
        }
        if (clickFlags != 0) {
            // The whole container takes the click listener.
            this.container.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x19) != 0) {
            // The title text and its bindVisibility value both come from firstValue, so both are
            // written together under 0x19.
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x19) != 0) {
            BindingAdapters.bindVisibility(this.titleText, titleEmpty);
        }

        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is in every mask used in executeBindings.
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
        boolean result;
        // Slot 0 is firstValue (bit 0x1) and slot 1 is secondValue via onChangeTextFlag (bit 0x2).
        // Other slots and any fieldId but 0 return false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                result = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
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
            default:
                result = false;
                break;
        }
        return result;
    }

    public final boolean onChangeTextFlag(int fieldId) {
        boolean handled = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return handled;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }
}
