package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
    /** Flags the adapters read when they inflate the loading footer (none are set). */
    public static final int DEFAULT_FLAG = 0;

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProgressBarBinding(Object _bindingComponent, View _root) {
    // Zero observed fields, since this layout has no bound values.
    super(_bindingComponent, _root, 0);
  }
}
