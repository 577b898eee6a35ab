/*
 * Abstract binding base for a tabbed screen. It holds a TabLayout, a ViewPager2 and a
 * ColorViewModel with one observable slot, and its static inflate builds the binding from the
 * fragment_photos layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import tv.remote.control.lg.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.tvremote.media.ColorViewModel;

public abstract class TabsBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;

    public ColorViewModel tabState;

    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public TabsBaseBinding(Object bindingComponent, View root, TabLayout tabLayout, ViewPager2 pager) {
        super(bindingComponent, root, 1);
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    static {
        sBindingIndex = 0;
    }

    /** Inflates fragment_photos (DataBinderMapperImpl makes the binding for it). */
    public static TabsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding mapped for that layout, typed here as this
        // class; with attachToParent false the view stays detached, and parent still supplies
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_photos, parent, attachToParent);
    }
}
