/*
 * Concrete binding for a layout whose root LinearLayout holds a native ad TemplateView. There are
 * no variables or bound expressions, so after construction the dirty-flag cycle runs once and
 * simply clears. mapBindings fills a two-slot array, which the constructor unpacks before
 * registering itself as the view's binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

import tv.remote.control.lg.R;

public final class NativeAdBinding2 extends BaseNativeAdBinding {
    // View ids that have no binding expression, mapped to their slot in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows it to
     * bit 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.native_ad_layout, 1);
    }

    public NativeAdBinding2(View view) {
        // Slot 0 holds the root LinearLayout; slot 1 is filled by id through viewIndexMap and
        // becomes the ad template.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIndexMap));
    }

    private NativeAdBinding2(View view, Object[] objects) {
        super(null, view, (TemplateView) objects[1]);

        LinearLayout linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is applied; clearing the flags is what makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
