/*
 * Abstract holder for the fragment_iptv_channels layout, exposing its title, progress bar and list
 * plus a status view model. inflate returns the generated subclass for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.StatusViewModel;
import tv.remote.control.lg.R;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public StatusViewModel viewModel;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public static final int sDefaultIndex = 0;

    public ProgressListBinding(Object obj, View view, TextView textView, ProgressBar progressBar, RecyclerView recyclerView) {
        // Two local fields are observable, matching the busy and error LiveData that the subclass
        // registers.
        super(obj, view, 2);
        this.titleView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_iptv_channels. */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class generated for this layout. With attachToParent
        // false, the root is not added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_iptv_channels, parent, attachToParent);
    }
}
