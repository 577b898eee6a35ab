/*
 * Abstract data-binding holder for a tabbed screen, pairing a TabLayout with a ViewPager2 and
 * holding a ThemeViewModel2. Its static inflate builds the binding from the fragment_audios
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.tvremote.media.ThemeViewModel2;
import tv.remote.control.lg.R;

public abstract class AbstractTabBinding extends ViewDataBinding {

    public static final int DATA_INDEX;

    static {
        DATA_INDEX = 0;
    }

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ThemeViewModel2 viewModel;

    public AbstractTabBinding(Object _bindingComponent, View _root, TabLayout tabLayout, ViewPager2 viewPager) {
        // Only one observable local-field slot is reserved.
        super(_bindingComponent, _root, 1);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Inflates fragment_audios. */
    public static AbstractTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for this layout, and the result is
        // cast to AbstractTabBinding on return; attachToParent true adds the root to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_audios, parent, attachToParent);
    }
}
