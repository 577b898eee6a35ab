/*
 * Runnable that carries out one of three billing actions on a shared BillingClientLifecycle,
 * chosen by kind: restore purchases, or show a short toast saying either that no purchases were
 * found or that all were restored.
 */
package app.billing;

import android.widget.Toast;

import solmenia.app.tvremote.billing.BillingClientLifecycle;

import tv.remote.control.lg.R;

import kotlin.jvm.internal.Intrinsics;


public final class PurchaseTask implements Runnable {
    public final BillingClientLifecycle lifecycle;
    public final int kind;

    public PurchaseTask(BillingClientLifecycle lifecycle, int kind) {
        this.kind = kind;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BillingClientLifecycle lifecycle = this.lifecycle;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(lifecycle, "this$0");
                try {
                    // An Exception thrown while restoring is printed here rather than passed on to
                    // whoever runs this task.
                    lifecycle.restorePurchases();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(lifecycle.application.getApplicationContext(), lifecycle.application.getApplicationContext().getString(R.string.no_purchases_found), 0).show();
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected value still shows the
            // restored message.
            default:
                Toast.makeText(lifecycle.application.getApplicationContext(), lifecycle.application.getApplicationContext().getString(R.string.all_purchases_restored), 0).show();
                return;
        }
    }
}
