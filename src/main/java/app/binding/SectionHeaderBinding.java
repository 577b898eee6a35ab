/*
 * Abstract base for a layout with a title TextView and a RecyclerView, holding a ResultHolder as
 * its view model. It declares one observable local field. A static inflate builds it from the
 * fragment_iptv layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ResultHolder;
import tv.remote.control.lg.R;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final RecyclerView listView;

    public ResultHolder viewModel;
    public final TextView titleView;

    /**
     * The text view comes before the RecyclerView, and the tag object obj is last.
     */
    public SectionHeaderBinding(View view, TextView textView, RecyclerView recyclerView, Object obj) {
        super(obj, view, 1);
        this.titleView = textView;
        this.listView = recyclerView;
    }

    /** Inflates fragment_iptv. */
    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding class generated for fragment_iptv, typed
        // here as SectionHeaderBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_iptv, parent, attachToParent);
    }
}
