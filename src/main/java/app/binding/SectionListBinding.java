/*
 * Abstract base for a layout with a title TextView and a RecyclerView, holding an
 * ImageSearchViewModel. A static inflate builds it from the fragment_image_online layout, and
 * LoadingStatusBinding is the concrete subclass shown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ImageSearchViewModel;
import tv.remote.control.lg.R;

public abstract class SectionListBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final RecyclerView listView;

    public ImageSearchViewModel viewModel;

    public final TextView titleView;

    public SectionListBinding(View view, TextView textView, RecyclerView recyclerView, Object obj) {
        // Two observable local fields, matching the loading and failed values LoadingStatusBinding
        // registers as ids 0 and 1.
        super(obj, view, 2);
        this.listView = recyclerView;
        this.titleView = textView;
    }

    /** Inflates fragment_image_online. */
    public static SectionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding class generated for fragment_image_online,
        // typed here as SectionListBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_image_online, parent, attachToParent);
    }
}
