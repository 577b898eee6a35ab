/*
 * Concrete binding for the subscription plan layout. It maps twenty-three views into slots by id,
 * hands them to the base constructor, and keeps a single dirty bit because no expressions are
 * bound. executeBindings only clears that bit, so invalidation and rebinding change nothing
 * visible.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.remote.control.lg.R;

public final class SubscriptionPlansBindingImpl extends SubscriptionPlansBinding {
    /**
     * Each id maps to its slot in the array mapBindings returns; slot 0, the root, needs no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.layout_close, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.layout_reasons, 4);
        sViewsWithIds.put(R.id.view_padding, 5);
        sViewsWithIds.put(R.id.layout_buttons, 6);
        sViewsWithIds.put(R.id.layout_subscribe, 7);
        sViewsWithIds.put(R.id.layout_trial, 8);
        sViewsWithIds.put(R.id.btn_trial, 9);
        sViewsWithIds.put(R.id.image_radio_trial, 10);
        sViewsWithIds.put(R.id.textview_price_trial, 11);
        sViewsWithIds.put(R.id.layout_monthly, 12);
        sViewsWithIds.put(R.id.btn_monthly, 13);
        sViewsWithIds.put(R.id.image_radio_monthly, 14);
        sViewsWithIds.put(R.id.textview_price_monthly, 15);
        sViewsWithIds.put(R.id.layout_lifetime, 16);
        sViewsWithIds.put(R.id.btn_lifetime, 17);
        sViewsWithIds.put(R.id.image_radio_lifetime, 18);
        sViewsWithIds.put(R.id.textview_price_lifetime, 19);
        sViewsWithIds.put(R.id.layout_continue, 20);
        sViewsWithIds.put(R.id.btn_continue, 21);
        sViewsWithIds.put(R.id.textview_subscription_info, 22);
    }

    /**
     * Only bit 1 is used, and it marks a pending pass that has nothing to bind.
     */
    public long dirtyFlags;

    public SubscriptionPlansBindingImpl(View view) {
        // Twenty-three slots: the root at 0 plus the twenty-two ids listed in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 23, null, sViewsWithIds));
    }

    private SubscriptionPlansBindingImpl(View view, Object[] first) {
        // After layoutContent, arguments follow the superclass parameter order, not slot order.
        // They are layouts 16 lifetime, 12 monthly, 4 reasons, 7 subscribe and 8 trial, then
        // prices 19, 15 and 11, info 22 and padding 5.
        super(null, view, (ImageButton) first[3], (Button) first[21], (Button) first[17], (Button) first[13], (Button) first[9], (ImageView) first[18],
                (ImageView) first[14], (ImageView) first[10], (LinearLayout) first[6], (RelativeLayout) first[2], (LinearLayout) first[1],
                (RelativeLayout) first[16], (RelativeLayout) first[12], (LinearLayout) first[4], (LinearLayout) first[7],
                (RelativeLayout) first[8], (TextView) first[19], (TextView) first[15], (TextView) first[11], (TextView) first[22],
                (View) first[5]);
        // The continue layout has no constructor parameter in the base; it is set here.
        this.continueLayout = (RelativeLayout) first[20];
        // All bits are set until invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1;
        ((RelativeLayout) first[0]).setTag(null);
        // Registering the binding on the root lets DataBindingUtil return this instance for the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false once the pass has run.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int propertyId) {
        // With no observed fields nothing can change, so every call returns false and never
        // requests a rebind.
        return false;
    }
}
