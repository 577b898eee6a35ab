/*
 * Click handler for the premium upgrade screen; mode 0 closes it and any other mode starts a
 * purchase. Closing sets the result to -1, finishes the activity and plays a stay and slide-down
 * transition. A purchase first logs a tap event and looks up the ProductDetails for selectedPlan
 * in the billing client's products. If found, it launches the billing flow and logs that; if not,
 * it logs an error event and shows a short please-check-internet toast. A missing
 * firebaseAnalytics or billingClientLifecycle throws an uninitialized-property exception and stops
 * the flow at that step.
 */
package app.remote.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.billing.BillingClientLifecycle;
import solmenia.app.tvremote.ui.activities.UpgradePremiumSwitchActivity;

import tv.remote.control.lg.R;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.ProductDetails;
import s0.StringUtils;

public final class UpgradeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final UpgradePremiumSwitchActivity activity;

    @Override
    public final void onClick(View view) {
        UpgradePremiumSwitchActivity upgradePremiumSwitchActivity = activity;
        switch (mode) {
            case 0:
                int i = UpgradePremiumSwitchActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(upgradePremiumSwitchActivity, "this$0");
                // -1 is Activity.RESULT_OK.
                upgradePremiumSwitchActivity.setResult(-1);
                upgradePremiumSwitchActivity.finish();
                // The transition is set after finish so that it applies to this activity's exit.
                upgradePremiumSwitchActivity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
                return;
            default:
                int i2 = UpgradePremiumSwitchActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(upgradePremiumSwitchActivity, "this$0");
                // Math.min(40, 19) is 19, and the name has 19 characters, so it is logged whole;
                // the cap of 40 matches the event-name length limit of Firebase Analytics.
                String eventName = "zz_tap_continue_iap".substring(0, Math.min(40, 19));
                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(eventName, bundle);
                String str = upgradePremiumSwitchActivity.selectedPlan;
                BillingClientLifecycle billingClientLifecycle = upgradePremiumSwitchActivity.billingClientLifecycle;
                if (billingClientLifecycle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                    throw null;
                }
                // A null result means selectedPlan has no entry in products, so no purchase is
                // started.
                ProductDetails productOffer = (ProductDetails) billingClientLifecycle.products.get(str);
                if (productOffer != null) {
                    BillingClientLifecycle billingClientLifecycle2 = upgradePremiumSwitchActivity.billingClientLifecycle;
                    if (billingClientLifecycle2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                        throw null;
                    }
                    // The launch event is logged once launchBillingFlow returns, not when a
                    // purchase completes.
                    billingClientLifecycle2.launchBillingFlow(upgradePremiumSwitchActivity, productOffer);
                    // The name has 24 characters, which is under the cap, so it is also kept
                    // whole.
                    String eventName2 = "zz_launch_billing_called".substring(0, Math.min(40, 24));
                    Intrinsics.checkNotNullExpressionValue(eventName2, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle bundle2 = new Bundle();
                    FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics2.logEvent(eventName2, bundle2);
                } else {
                    String strSafeSubstring3 = StringUtils.truncate(40, 27, "zz_billing_skudetails_error", 0, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle bundle3 = new Bundle();
                    FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics3.logEvent(strSafeSubstring3, bundle3);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                            upgradePremiumSwitchActivity.getApplicationContext(),
                            upgradePremiumSwitchActivity.getString(R.string.please_check_internet),
                            0
                    ).show();
                }
        }
    }

    public UpgradeClickListener2(UpgradePremiumSwitchActivity upgradePremiumSwitchActivity, int i) {
        this.mode = i;
        this.activity = upgradePremiumSwitchActivity;
    }
}
