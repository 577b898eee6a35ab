/*
 * Abstract holder for a settings layout that keeps final references to its views, including close
 * and continue buttons, an auto-renew switch, several layouts and four text views. It observes no
 * LiveData, so it only hands those views to callers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Button continueButton;
    public final LinearLayout reasonsLayout;
    public final View paddingView;
    public final RelativeLayout closeLayout;
    public final Switch autoRenewSwitch;
    public final LinearLayout layoutContent;
    public final RelativeLayout toggleLayout;
    public final TextView subtitleView;
    public final TextView footerView;
    public final TextView priceView;
    public final TextView titleView;
    public final LinearLayout buttonsLayout;

    /**
     * Parameters come in a different order from the field declarations, and subclasses must pass
     * views in this parameter order.
     */
    public SettingsBinding(Object dataBindingComponent, View root, ImageButton closeButton, Button continueButton, LinearLayout buttonsLayout, RelativeLayout closeLayout, LinearLayout layoutContent, LinearLayout reasonsLayout, RelativeLayout toggleLayout, Switch autoRenewSwitch, TextView titleView, TextView subtitleView, TextView priceView, TextView footerView, View paddingView) {
        // A local field count of 0 means no observables are registered, so no field change ever
        // triggers a rebind.
        super(dataBindingComponent, root, 0);
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.buttonsLayout = buttonsLayout;
        this.closeLayout = closeLayout;
        this.layoutContent = layoutContent;
        this.reasonsLayout = reasonsLayout;
        this.toggleLayout = toggleLayout;
        this.autoRenewSwitch = autoRenewSwitch;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.footerView = footerView;
        this.paddingView = paddingView;
    }
}
