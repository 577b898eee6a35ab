/*
 * Base binding for a layout with one image button. It holds a FavoriteStateViewModel and two click
 * listeners as public fields, and its subclass implements setStarButtonClickListener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.FavoriteStateViewModel;

public abstract class ImageButtonBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageButton actionButton;

  public FavoriteStateViewModel viewModel;

  public View.OnClickListener primaryClickListener;

  public View.OnClickListener secondaryClickListener;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageButtonBinding(Object _bindingComponent, View _root, ImageButton actionButton) {
    // Reserves two observable slots for the subclass's LiveData registrations.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
  }

  public abstract void setStarButtonClickListener(View.OnClickListener listener);
}
