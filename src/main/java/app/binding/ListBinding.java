/*
 * Base binding for a list screen that exposes a RecyclerView and a TextView, holds a
 * YouTubeSearchViewModel that callers assign directly, and reserves two observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.YouTubeSearchViewModel;

public abstract class ListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public YouTubeSearchViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes the root first and the binding component last, unlike the other bindings, so callers
   * must pass arguments in this order.
   */
  public ListBinding(View _root, TextView textView, RecyclerView recyclerView,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 2);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
