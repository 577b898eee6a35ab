/*
 * Base binding for the Google Photos screen that exposes the sign-in button, list, text view and
 * pending-state panel. It holds a GoogleSignInViewModel that callers assign directly and inflates
 * fragment_google_photos through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;

import app.tvremote.media.GoogleSignInViewModel;
import tv.remote.control.lg.R;

public abstract class SignInAltBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final SignInButton signInButton;

  public final RecyclerView recyclerView;

  public final TextView textView;

  // Shown by GooglePhotosFragment while GoogleSignInViewModel.pendingState is set.
  public final View pendingStateLayout;

  public GoogleSignInViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public SignInAltBinding(Object _bindingComponent, View _root, SignInButton signInButton,
      RecyclerView recyclerView, TextView textView, View pendingStateLayout) {
    // Reserves three observable slots, which the implementation uses for signedIn, authorized and
    // loading.
    super(_bindingComponent, _root, 3);
    this.signInButton = signInButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.pendingStateLayout = pendingStateLayout;
  }

  /** Inflates fragment_google_photos. */
  public static SignInAltBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil returns the implementation generated for this layout, and the generic return
    // casts it to this type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_google_photos, parent, attachToParent);
  }
}
