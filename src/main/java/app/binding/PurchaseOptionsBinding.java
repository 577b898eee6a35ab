/*
 * Abstract holder for the purchase dialog's views: a close button, several layouts, three price
 * text views and a padding view. It is created with zero observable local fields, so no LiveData
 * value drives it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PurchaseOptionsBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final LinearLayout buttonsLayout;
    public final RelativeLayout closeLayout;
    public final LinearLayout layoutContent;
    public final LinearLayout reasonsLayout;
    public final LinearLayout subscribeLayout;
    public final TextView priceMonthlyText;
    public final TextView priceOnetimeText;
    public final TextView priceTrialText;
    public final View paddingLayout;

    /**
     * Argument order is close button, buttons layout, close layout, content, reasons, subscribe,
     * monthly price, one-time price, trial price, padding. PurchaseDialogBinding passes its array
     * slots in this same order.
     */
    public PurchaseOptionsBinding(Object obj, View view, ImageButton imageButton, LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, 0);
        this.closeButton = imageButton;
        this.buttonsLayout = linearLayout;
        this.closeLayout = relativeLayout;
        this.layoutContent = linearLayout2;
        this.reasonsLayout = linearLayout3;
        this.subscribeLayout = linearLayout4;
        this.priceMonthlyText = textView;
        this.priceOnetimeText = textView2;
        this.priceTrialText = textView3;
        this.paddingLayout = view2;
    }
}
