/*
 * Binds a tab layout to a ColorViewModel: the primaryColor LiveData, observed in slot 0, sets the
 * TabLayout color through BindingAdapters.setTabColor. A change in that LiveData sets dirty bit 1,
 * and invalidateAll sets bit 4. executeBindings reads and applies the color when either bit is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


import tv.remote.control.lg.R;

import app.tvremote.media.ColorViewModel;

public final class TabsBinding extends TabsBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The pager has an id but no binding expression, so this map places it in slot 2; slot 1
        // is the tab layout and slot 0 the root.
        viewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds = viewsWithIds;
    }

    public TabsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private TabsBinding(View root, Object[] bindings) {
        super(null, root, (TabLayout)bindings[1], (ViewPager2)bindings[2]);
        long maxId = -1L;
        this.dirtyFlags = maxId;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        // The tab layout was found by its binding tag, so that tag is cleared; the pager, found by
        // id, is not touched.
        this.tabLayout.setTag((Object)null);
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
            this.dirtyFlags = 4L;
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
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        } else {
            MutableLiveData liveData = (MutableLiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    changed = true;
                }
            }
            return changed;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ColorViewModel state = this.tabState;
        int tabColor = 0;
        // 7 covers bits 4, 2 and 1. Example: primaryColor changes, bit 1 is set and 1 & 7 is 1, so
        // the color is re-read; a null value or model becomes 0 through safeUnbox, and 0 is passed
        // to setTabColor.
        long colorDirty = dirtyFlags & 7L;
        if (colorDirty != 0L) {
            MutableLiveData state1 = (state != null) ? state.primaryColor : null;
            // Registering here is what makes later primaryColor changes reach onFieldChange with
            // localFieldId 0; a null LiveData drops the earlier observer.
            this.updateLiveDataRegistration(0, state1);
            Integer colorValue = (state1 != null) ? (Integer)state1.getValue() : null;
            tabColor = safeUnbox(colorValue);
        }

        if (colorDirty != 0L) {
            BindingAdapters.setTabColor(this.tabLayout, tabColor);
        }

    }
}
