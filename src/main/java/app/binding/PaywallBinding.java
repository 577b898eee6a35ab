/*
 * Binding for a layout with no bound expressions. It finds fifteen views by id, hands thirteen of
 * them to SettingsBinding's constructor and keeps only a dirty flag, so each binding pass just
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class PaywallBinding extends SettingsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Each id maps to its slot in the array from mapBindings; slot 0 is left for the root,
        // which is found by its binding tag rather than by id.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_content, 1);
        viewsWithIds.put(R.id.layout_close, 2);
        viewsWithIds.put(R.id.btn_close, 3);
        viewsWithIds.put(R.id.layout_reasons, 4);
        viewsWithIds.put(R.id.view_padding, 5);
        viewsWithIds.put(R.id.layout_buttons, 6);
        viewsWithIds.put(R.id.textview_price, 7);
        viewsWithIds.put(R.id.layout_switch_trial, 8);
        viewsWithIds.put(R.id.textview_not_sure_yet, 9);
        viewsWithIds.put(R.id.textview_enable_trial, 10);
        viewsWithIds.put(R.id.switch_trial, 11);
        viewsWithIds.put(R.id.layout_continue, 12);
        viewsWithIds.put(R.id.cardview_continue, 13);
        viewsWithIds.put(R.id.btn_continue, 14);
        viewsWithIds.put(R.id.textview_subscription_info, 15);
        sViewsWithIds = viewsWithIds;
    }

    public PaywallBinding(View root) {
        // Sixteen slots: the root plus the fifteen ids in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private PaywallBinding(View root, Object[] bindings) {
        // The arguments follow SettingsBinding's parameter order, not slot order; for example, the
        // close button from slot 3 comes first and the continue button from slot 14 second.
        super(null, root, (ImageButton)bindings[3], (Button)bindings[14], (LinearLayout)bindings[6], (RelativeLayout)bindings[2], (LinearLayout)bindings[1], (LinearLayout)bindings[4], (RelativeLayout)bindings[8], (Switch)bindings[11], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[7], (TextView)bindings[15], (View)bindings[5]);
        // These views are only type-checked, they have no binding of their own
        CardView continueCard = (CardView)bindings[13];
        RelativeLayout continueLayout = (RelativeLayout)bindings[12];
        long maxId = -1L;
        this.dirtyFlags = maxId;
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks the one pending pass; executeBindings clears it without touching any
            // view.
            this.dirtyFlags = 1L;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false once the pass has run.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
