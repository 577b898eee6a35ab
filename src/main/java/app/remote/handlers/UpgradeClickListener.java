/*
 * Drives the premium options screen, with the action code choosing what a click does. Code 0
 * closes the screen, codes 1 to 3 pick the trial, monthly or one-time plan, and any other code
 * starts the purchase. Picking a plan restyles the three option cards, radio icons, tints and
 * price labels so that one option is highlighted. It also sets the continue button's label, logs
 * an analytics event and stores a plan id in the activity's selectedPlan field. The purchase
 * branch reads that field back, looks up its ProductDetails in the billing client's product map,
 * and then either launches the billing flow or shows a connection toast when no details are
 * loaded. The continue click therefore uses whatever id selectedPlan holds at that moment.
 */
package app.remote.handlers;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.SubscriptionPlansBinding;
import androidx.core.content.ContextCompat;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.billing.BillingClientLifecycle;
import solmenia.app.tvremote.ui.activities.UpgradePremiumOptionsActivity;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.ProductDetails;
import s0.StringUtils;
import tv.remote.control.lg.R;

// Handles the clicks on the premium options screen: close, plan selection and purchase.
public final class UpgradeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 closes, 1 picks the trial, 2 monthly, 3 one-time, and any
     * other value continues to purchase.
     */
    public final int action;
    /**
     * The activity that owns the binding, product ids, billing client and selectedPlan, which
     * every branch reads or writes.
     */
    public final UpgradePremiumOptionsActivity activity;

    public UpgradeClickListener(UpgradePremiumOptionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UpgradePremiumOptionsActivity activity = this.activity;
        // Each case either returns or throws, so no case falls through into the next one.
        switch (action) {
            case 0: {
                int defaultInt = UpgradePremiumOptionsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK, so the caller sees the screen as closed normally
                // rather than cancelled.
                activity.setResult(-1);
                activity.finish();
                // Called right after finish, so the closing transition uses the stay and
                // slide_down animations instead of the default one.
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
                return;
            }
            case 1: {
                int defaultInt = UpgradePremiumOptionsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every binding access re-reads the field and throws
                // UninitializedPropertyAccessException if it was never set. This listener must
                // therefore only fire after the activity has inflated its layout.
                SubscriptionPlansBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The trial option's card is subscribeLayout. It gets the selected background, and
                // the other two cards get the unselected one.
                binding1.subscribeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_selected_rounded));
                SubscriptionPlansBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The card bound as lifetimeLayout is reset here, because the monthly branch is
                // the one that highlights it.
                binding2.lifetimeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.continueLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The trial radio shows the selected image, and the monthly and lifetime radios
                // show the empty one.
                binding4.trialRadio.setImageResource(R.mipmap.ic_round_selected);
                SubscriptionPlansBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.monthlyRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding6.lifetimeRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding7 = activity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // SRC_IN replaces the icon's colors with the tint, so the selected radio is drawn
                // in iap_selected and the others in plain black.
                binding7.trialRadio.setColorFilter(ContextCompat.getColor(activity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.lifetimeRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.monthlyRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The price labels follow the same scheme, with only the trial price in the
                // highlight color.
                binding10.textviewPriceTrial.setTextColor(ContextCompat.getColor(activity, R.color.iap_selected));
                SubscriptionPlansBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding11.textviewPriceMonthly.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding12 = activity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding12.textviewPriceLifetime.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding13 = activity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the trial plan uses the trial title on the button. The other two plans set
                // continue_title, which replaces this label when they are picked.
                binding13.continueButton.setText(activity.getString(R.string.button_trial_title));
                // This name has 25 characters, so min(40, 25) = 25 leaves it unchanged under
                // Firebase's 40-character limit.
                String eventName = "zz_tap_start_yearly_trial".substring(0, Math.min(40, 25));

                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics != null) {
                    // When the analytics field is uninitialized the branch throws here, so
                    // selectedPlan is written only after the event has been logged.
                    analytics.logEvent(eventName, params);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                // Fall back to the default trial id when the configured one is not offered
                activity.selectedPlan = (BillingClientLifecycle.subscriptionSkus.contains(activity.trialProductId) ? activity.trialProductId : "sub.yearly.trial");
                return;
            }
            case 2: {
                int defaultInt = UpgradePremiumOptionsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SubscriptionPlansBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For monthly, the highlighted card is the one bound as lifetimeLayout.
                // subscribeLayout and continueLayout are drawn unselected.
                binding1.subscribeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.lifetimeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_selected_rounded));
                SubscriptionPlansBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.continueLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.trialRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the monthly radio shows the selected image.
                binding5.monthlyRadio.setImageResource(R.mipmap.ic_round_selected);
                SubscriptionPlansBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding6.lifetimeRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding7 = activity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding7.trialRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Uses the same SRC_IN tinting as the trial branch, now with the monthly radio in
                // iap_selected and the other two in black.
                binding8.monthlyRadio.setColorFilter(ContextCompat.getColor(activity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.lifetimeRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.textviewPriceTrial.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the monthly price label gets the highlight color.
                binding11.textviewPriceMonthly.setTextColor(ContextCompat.getColor(activity, R.color.iap_selected));
                SubscriptionPlansBinding binding12 = activity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding12.textviewPriceLifetime.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding13 = activity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Monthly and one-time share the continue_title label, replacing the trial title
                // if that was shown.
                binding13.continueButton.setText(activity.getString(R.string.continue_title));
                // This name has 22 characters, so min(40, 22) keeps it intact.
                String eventName = "zz_tap_upgrade_monthly".substring(0, Math.min(40, 22));

                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent(eventName, params);
                    // Written only after a successful log. It falls back to "sub.monthly" when
                    // monthlyProductId is not in the static subscriptionSkus collection.
                    activity.selectedPlan = (BillingClientLifecycle.subscriptionSkus.contains(activity.monthlyProductId) ? activity.monthlyProductId : "sub.monthly");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            case 3: {
                int defaultInt = UpgradePremiumOptionsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SubscriptionPlansBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For the one-time plan, the highlighted card is continueLayout, and the other two
                // cards are unselected.
                binding1.subscribeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.lifetimeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_unselected_rounded));
                SubscriptionPlansBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.continueLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_iap_selected_rounded));
                SubscriptionPlansBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.trialRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.monthlyRadio.setImageResource(R.mipmap.ic_round_empty);
                SubscriptionPlansBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The lifetime radio is the selected one here, and the trial and monthly radios
                // are emptied.
                binding6.lifetimeRadio.setImageResource(R.mipmap.ic_round_selected);
                SubscriptionPlansBinding binding7 = activity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding7.trialRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.monthlyRadio.setColorFilter(ContextCompat.getColor(activity, android.R.color.black), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The lifetime radio gets the iap_selected tint, and the trial and monthly radios
                // get black.
                binding9.lifetimeRadio.setColorFilter(ContextCompat.getColor(activity, R.color.iap_selected), PorterDuff.Mode.SRC_IN);
                SubscriptionPlansBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.textviewPriceTrial.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding11.textviewPriceMonthly.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
                SubscriptionPlansBinding binding12 = activity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the lifetime price label is highlighted.
                binding12.textviewPriceLifetime.setTextColor(ContextCompat.getColor(activity, R.color.iap_selected));
                SubscriptionPlansBinding binding13 = activity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding13.continueButton.setText(activity.getString(R.string.continue_title));
                // This name also has 22 characters, so min(40, 22) leaves it whole.
                String eventName = "zz_tap_upgrade_onetime".substring(0, Math.min(40, 22));

                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent(eventName, params);
                    // The one-time id is stored as is, with no lookup in subscriptionSkus, unlike
                    // the trial and monthly plans.
                    activity.selectedPlan = "onetime";
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            default: {
                int defaultInt = UpgradePremiumOptionsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The continue tap is logged before the product lookup. The name has 19
                // characters, so the 40 cap leaves it unchanged.
                String eventName = "zz_tap_continue_iap".substring(0, Math.min(40, 19));

                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent(eventName, params);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                // Read at click time, so it holds the id from the most recent plan click, or
                // whatever the activity set before any click.
                String selectedPlan = activity.selectedPlan;
                BillingClientLifecycle billingClient = activity.billingClientLifecycle;
                if (billingClient != null) {
                    // products maps plan ids to ProductDetails. An id taken from the fallback
                    // values resolves only if the client loaded details under that exact id.
                    ProductDetails product = (ProductDetails)billingClient.products.get(selectedPlan);
                    // Product details not loaded yet, usually because there is no connection
                    if (product == null) {
                        // When no details are found, the error event is logged first, then a toast
                        // asks the user to check the connection, and no purchase is attempted.
                        String errorEventName = StringUtils.truncate(40, 27, "zz_billing_skudetails_error", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Bundle errorParams = new Bundle();
                        FirebaseAnalytics errorAnalytics = RemoteApplication.instance.firebaseAnalytics;
                        if (errorAnalytics != null) {
                            errorAnalytics.logEvent(errorEventName, errorParams);
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_check_internet), 0).show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }

                    // The field is read again instead of reusing billingClient. Both reads throw
                    // UninitializedPropertyAccessException when it is null.
                    BillingClientLifecycle launchingClient = activity.billingClientLifecycle;
                    if (launchingClient != null) {
                        // Starts the purchase UI for the chosen product. The event that follows
                        // records only that the launch was requested, not how the purchase ended.
                        launchingClient.launchBillingFlow(activity, product);
                        String launchEventName = "zz_launch_billing_called".substring(0, Math.min(40, 24));

                        Intrinsics.checkNotNullExpressionValue(launchEventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Bundle launchParams = new Bundle();
                        FirebaseAnalytics launchAnalytics = RemoteApplication.instance.firebaseAnalytics;
                        if (launchAnalytics != null) {
                            launchAnalytics.logEvent(launchEventName, launchParams);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                    throw null;
                }
                // Reached when billingClientLifecycle was never set. No product lookup happens,
                // and the click ends with an exception.
                Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                throw null;
            }
        }
    }
}
