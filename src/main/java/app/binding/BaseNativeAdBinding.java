/*
 * Abstract binding that exposes the ad TemplateView handed in by a subclass and observes no
 * fields, since the local field count passed up is 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class BaseNativeAdBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TemplateView nativeAdView;

    public BaseNativeAdBinding(Object bindingComponent, View view,
                               TemplateView templateView) {
        super(bindingComponent, view, DEFAULT_ID);
        this.nativeAdView = templateView;
    }
}
