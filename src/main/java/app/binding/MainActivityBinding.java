/*
 * Base binding for the main activity layout that exposes its root ConstraintLayout, an ads
 * LinearLayout, the bottom navigation view and the toolbar. It observes no LiveData, so the
 * constructor reserves zero observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final LinearLayout adsContainer;

  public final BottomNavigationView navView;

  public final Toolbar toolbar;

  public MainActivityBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      LinearLayout adsContainer, BottomNavigationView navView, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.adsContainer = adsContainer;
    this.navView = navView;
    this.toolbar = toolbar;
  }
}
