package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;

import app.tvremote.media.GoogleDriveViewModel;
import tv.remote.control.lg.R;

/**
 * Base for a layout bound to GoogleDriveViewModel. The three view fields are fixed at
 * construction, and viewModel may be null.
 */
public abstract class SignInBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final SignInButton signInButton;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public GoogleDriveViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public SignInBinding(Object _bindingComponent, View _root, SignInButton signInButton,
      RecyclerView recyclerView, TextView textView) {
    // 3 is the number of observed fields, local ids 0 to 2.
    super(_bindingComponent, _root, 3);
    this.signInButton = signInButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  /** Inflates fragment_google_drive. */
  public static SignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_google_drive, parent, attachToParent);
  }
}
