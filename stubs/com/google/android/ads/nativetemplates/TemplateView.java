// Stand-in for Google's AdMob native-templates view com.google.android.ads.nativetemplates
// .TemplateView: an empty FrameLayout, as the stand-in never has a native ad to show.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }

    public String getTemplateTypeName() {
        return "medium_template";
    }
}
