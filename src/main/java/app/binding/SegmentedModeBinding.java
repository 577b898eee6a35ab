/*
 * Gives callers typed access to the views of the fragment_screen_mirror layout, which are found
 * once at construction. It holds three buttons, an input field and its container, two relative
 * layouts, three radio buttons, a SegmentedGroup and two text views. It binds no data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

import tv.remote.control.lg.R;

public abstract class SegmentedModeBinding extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final EditText inputField;

    public final LinearLayout inputContainer;

    public final RelativeLayout layoutSegmented;

    public final RelativeLayout webContainer;

    public final RadioButton directRadio;

    public final RadioButton webRadio;

    public final RadioButton miracastRadio;

    public final SegmentedGroup segmentedGroup;
    public final TextView alertText;
    public final TextView stepsText;

    /**
     * Parameters are stored in the order given, so a subclass must pass views in exactly this
     * positional order; swapping two arguments of the same type, such as the three buttons,
     * compiles but fills the wrong field.
     */
    public SegmentedModeBinding(Object bindingComponent, View view, Button button, Button button2,
                                Button button3, EditText editText, LinearLayout linearLayout,
                                RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RadioButton radioButton,
                                RadioButton radioButton2, RadioButton radioButton3, SegmentedGroup segmentedGroup,
                                TextView textView, TextView textView2) {

        // Zero observer slots: this binding observes no LiveData or observable fields.
        super(bindingComponent, view, 0);

        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.inputField = editText;
        this.inputContainer = linearLayout;
        this.layoutSegmented = relativeLayout;
        this.webContainer = relativeLayout2;
        this.directRadio = radioButton;
        this.webRadio = radioButton2;
        this.miracastRadio = radioButton3;
        this.segmentedGroup = segmentedGroup;
        this.alertText = textView;
        this.stepsText = textView2;
    }

    /** Inflates fragment_screen_mirror. */
    public static SegmentedModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate's generic result is cast to SegmentedModeBinding on return, so a
        // layout mapped to another binding class fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_screen_mirror, parent, attachToParent);
    }
}
