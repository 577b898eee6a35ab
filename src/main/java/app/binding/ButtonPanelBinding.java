/*
 * Holds seven Button views and one CheckBox from a layout, plus an AudioSettingsViewModel field
 * for a subclass to read when it binds. The views arrive through the constructor and stay fixed.
 * The view model field is plain public state with no setter, so assigning it does not by itself
 * schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.AudioSettingsViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    public final Button fifthButton;

    public final Button sixthButton;

    public final Button seventhButton;

    public final CheckBox enableCheckBox;

    public AudioSettingsViewModel viewModel;

    public ButtonPanelBinding(Object bindingComponent, View view, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, CheckBox checkBox) {
        // The 3 passed up reserves three local observer slots (indexes 0 to 2) in ViewDataBinding.
        super(bindingComponent, view, 3);

        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
        this.sixthButton = button6;
        this.seventhButton = button7;
        this.enableCheckBox = checkBox;
    }

}
