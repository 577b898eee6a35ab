/*
 * Base binding for the videos screen, a TabLayout over a ViewPager2. It holds a ColorViewModel2
 * that callers assign directly and reserves one observable slot for its color LiveData.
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

import app.tvremote.media.ColorViewModel2;

public abstract class TabPagerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public ColorViewModel2 viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public TabPagerBinding(Object _bindingComponent, View _root, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, 1);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

    /** Inflates fragment_videos (DataBinderMapperImpl makes the binding for it). */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the implementation generated for fragment_videos, and the generic
        // return casts it to this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_videos, parent, attachToParent);
    }
}
