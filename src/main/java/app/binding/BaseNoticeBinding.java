/*
 * Abstract binding for a dialog with close and OK buttons, a list and a text view, plus a
 * ToggleViewModel that subclasses read during each rebind; inflate builds the concrete binding
 * through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ToggleViewModel;
import tv.remote.control.lg.R;

public abstract class BaseNoticeBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * Plain field: assigning it sets no dirty bit by itself, so views follow a new model only
     * after a pass that rereads it.
     */
    public ToggleViewModel viewModel;
    public final ImageButton closeButton;
    public final Button okButton;
    public final RecyclerView recyclerView;
    public final TextView noticeText;

    public BaseNoticeBinding(Object bindingComponent, View view, ImageButton closeButton,
                             Button okButton, RecyclerView recyclerView, TextView noticeText) {
        // A local field count of 2 gives subclasses observer slots 0 and 1, which
        // NoticeDialogBinding uses for the enabled and disabled LiveData.
        super(bindingComponent, view, 2);

        this.closeButton = closeButton;
        this.okButton = okButton;
        this.recyclerView = recyclerView;
        this.noticeText = noticeText;
    }

    /** Inflates fragment_device_list_dialog. */
    public static BaseNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_list_dialog, parent, attachToParent);
    }
}
