/*
 * Abstract view-holder binding for a layout with nine buttons, nine image views, a LinearLayout
 * container and a Google native-ad TemplateView, plus a ThemeViewModel variable. It only stores
 * the view references it is given and declares no setters or binding logic. Filling the views and
 * reacting to the view model happen in code that extends or uses it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

import app.tvremote.media.ThemeViewModel;

public abstract class NativeAdBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final android.widget.Button button1;

    public final android.widget.Button button2;

    public final android.widget.Button button3;

    public final android.widget.Button button4;

    public final android.widget.Button button5;

    public final android.widget.Button button6;

    public final android.widget.Button button7;

    public final android.widget.Button button8;

    public final android.widget.Button button9;

    public final android.widget.ImageView imageView1;

    public final android.widget.ImageView imageView2;

    public final android.widget.ImageView imageView3;

    public final android.widget.ImageView imageView4;

    public final android.widget.ImageView imageView5;

    public final android.widget.ImageView imageView6;

    public final android.widget.ImageView imageView7;

    public final android.widget.ImageView imageView8;

    public final android.widget.ImageView imageView9;

    public final android.widget.LinearLayout adContainer;

    public final com.google.android.ads.nativetemplates.TemplateView adView;

    /**
     * Assigning viewModel directly marks nothing dirty and notifies no listener, and nothing in
     * this class reads it.
     */
    public ThemeViewModel viewModel;

    public NativeAdBinding(Object bindingComponent,
                           View root_, Button button1, Button button2, Button button3,
                           Button button4, Button button5, Button button6, Button button7,
                           Button button8, Button button9, ImageView imageView1,
                           ImageView imageView2, ImageView imageView3, ImageView imageView4,
                           ImageView imageView5, ImageView imageView6, ImageView imageView7,
                           ImageView imageView8, ImageView imageView9, LinearLayout adContainer,
                           TemplateView adView) {
        // The 1 sizes the base class's table of observed fields to a single slot, so an
        // implementing class can watch one observable under local id 0.
        super(bindingComponent, root_, 1);
        // Each view comes from the caller in the order of the parameters; the fields are final, so
        // the set of views is fixed for the life of the binding.
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.adContainer = adContainer;
        this.adView = adView;
    }
}
