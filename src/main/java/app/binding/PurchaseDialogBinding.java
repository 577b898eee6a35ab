/*
 * Binding for a purchase dialog layout that has no data expressions. It maps thirteen views into
 * the PurchaseOptionsBinding fields and keeps one pending flag, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class PurchaseDialogBinding extends PurchaseOptionsBinding {
    /**
     * Maps twelve layout ids to slots 1 to 12; slot 0 is the root, which mapBindings fills from
     * its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.layout_close, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.layout_reasons, 3);
        sViewsWithIds.put(R.id.view_padding, 4);
        sViewsWithIds.put(R.id.layout_buttons, 5);
        sViewsWithIds.put(R.id.layout_subscribe, 6);
        sViewsWithIds.put(R.id.textview_price_trial, 7);
        sViewsWithIds.put(R.id.btn_trial, 8);
        sViewsWithIds.put(R.id.btn_monthly, 9);
        sViewsWithIds.put(R.id.textview_price_monthly, 10);
        sViewsWithIds.put(R.id.btn_onetime, 11);
        sViewsWithIds.put(R.id.textview_price_onetime, 12);
    }

    public PurchaseDialogBinding(View view) {
        // Thirteen slots: the root plus the twelve ids in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private PurchaseDialogBinding(View view, Object[] objArr) {
        // Slot order passed up: close button 2, buttons layout 5, close layout 1, content root 0,
        // reasons 3, subscribe 6, monthly price 10, one-time price 12, trial price 7, padding 4.
        super(null, view, (ImageButton) objArr[2], (LinearLayout) objArr[5], (RelativeLayout) objArr[1],
                (LinearLayout) objArr[0], (LinearLayout) objArr[3], (LinearLayout) objArr[6], (TextView) objArr[10],
                (TextView) objArr[12], (TextView) objArr[7], (View) objArr[4]);
        Button monthlyButton = (Button) objArr[9];
        Button onetimeButton = (Button) objArr[11];
        Button trialButton = (Button) objArr[8];
        this.mDirtyFlags = -1;
        // layoutContent is slot 0, the root view; its tag is cleared before the binding is stored
        // on the view.
        this.layoutContent.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so a bind only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The parent class declares zero observable fields, so no field change ever needs a
        // rebind.
        return false;
    }
}
