/*
 * Abstract holder for a subscription plan screen. It keeps final references to the close and
 * continue buttons, the trial, monthly and lifetime buttons with their radio images and price
 * texts, their layouts, an info text and a padding view. It observes nothing and only hands these
 * views to callers. continueLayout is the one reference the subclass fills in after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionPlansBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Button continueButton;
    public final Button lifetimeButton;
    public final Button monthlyButton;
    public final Button trialButton;
    public final ImageView lifetimeRadio;
    public final ImageView monthlyRadio;
    public final ImageView trialRadio;
    public final LinearLayout buttonsLayout;
    /** The continue button's frame (R.id.layout_continue), set by the Impl after this constructor. */
    public RelativeLayout continueLayout;

    public final RelativeLayout closeLayout;
    public final LinearLayout layoutContent;
    public final RelativeLayout lifetimeLayout;
    public final RelativeLayout monthlyLayout;
    public final LinearLayout reasonsLayout;
    public final LinearLayout subscribeLayout;
    public final RelativeLayout trialLayout;
    public final TextView textviewPriceLifetime;
    public final TextView textviewPriceMonthly;
    public final TextView textviewPriceTrial;
    public final TextView subscriptionInfoView;
    public final View paddingView;

    /**
     * The generic parameter names map in order: button to continue, button2 to lifetime, button3
     * to monthly and button4 to trial. The three image views map to the lifetime, monthly and
     * trial radios, and the first three text views to the lifetime, monthly and trial prices,
     * followed by the info text.
     */
    public SubscriptionPlansBinding(Object obj, View view, ImageButton imageButton, Button button, Button button2, Button button3, Button button4, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        // Zero observed local fields, so this binding never reacts to data changes.
        super(obj, view, 0);
        this.closeButton = imageButton;
        this.continueButton = button;
        this.lifetimeButton = button2;
        this.monthlyButton = button3;
        this.trialButton = button4;
        this.lifetimeRadio = imageView;
        this.monthlyRadio = imageView2;
        this.trialRadio = imageView3;
        this.buttonsLayout = linearLayout;
        this.closeLayout = relativeLayout;
        this.layoutContent = linearLayout2;
        this.lifetimeLayout = relativeLayout2;
        this.monthlyLayout = relativeLayout3;
        this.reasonsLayout = linearLayout3;
        this.subscribeLayout = linearLayout4;
        this.trialLayout = relativeLayout4;
        this.textviewPriceLifetime = textView;
        this.textviewPriceMonthly = textView2;
        this.textviewPriceTrial = textView3;
        this.subscriptionInfoView = textView4;
        this.paddingView = view2;
    }
}
