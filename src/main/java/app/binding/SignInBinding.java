/*
 * Base binding for the Google Drive screen that exposes the sign-in button, list, text view,
 * progress bar and the id-matched panels and controls. It holds a GoogleDriveViewModel that
 * callers assign directly and inflates fragment_google_drive through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.tvremote.media.GoogleDriveViewModel;
import tv.remote.control.lg.R;

public abstract class SignInBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final SignInButton signInButton;

  public final RecyclerView recyclerView;

  public final TextView textView;

  /**
   * Unlike in SignInAltBinding, the progress bar lives in this base class, so callers can reach it
   * through this type.
   */
  public final ProgressBar progressBar;

  // Shown by GoogleDriveFragment itself: the loading panel, the grant-access button, the panel
  // of a connected TV with its remote/browse toggle, and the error panel.
  public final View progressLayout;

  public final Button permissionButton;

  public final View connectedLayout;

  public final MaterialButtonToggleGroup toggleButton;

  public final View errorLayout;

  public GoogleDriveViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public SignInBinding(Object _bindingComponent, View _root, SignInButton signInButton,
      RecyclerView recyclerView, TextView textView, ProgressBar progressBar, View progressLayout,
      Button permissionButton, View connectedLayout, MaterialButtonToggleGroup toggleButton, View errorLayout) {
    // Reserves three observable slots, which the implementation uses for loading, signedFlag and
    // permissionFlag.
    super(_bindingComponent, _root, 3);
    this.signInButton = signInButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.permissionButton = permissionButton;
    this.connectedLayout = connectedLayout;
    this.toggleButton = toggleButton;
    this.errorLayout = errorLayout;
  }

  /** Inflates fragment_google_drive. */
  public static SignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic return is inferred as SignInBinding, and DataBindingUtil supplies the
    // implementation generated for this layout.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_google_drive, parent, attachToParent);
  }
}
