/*
 * Holds the title TextView and RecyclerView of the fragment_all_media layout together with a
 * BucketViewModel field. ListLoadingBindingImpl fills these fields and drives the views'
 * visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import tv.remote.control.lg.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.BucketViewModel;

public abstract class ListLoadingBinding extends ViewDataBinding {

    public static final int sDefaultIndex = 0;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public BucketViewModel viewModel;


    public ListLoadingBinding(View view, TextView textView, RecyclerView recyclerView, Object bindingComponent) {
        // bindingComponent comes last here but first in ViewDataBinding's constructor; 3 reserves
        // three observer slots.
        super(bindingComponent, view, 3);

        this.titleText = textView;
        this.recyclerView = recyclerView;
    }


    /** Inflates fragment_all_media (DataBinderMapperImpl makes the binding for it). */
    public static ListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_all_media, parent, attachToParent);
    }
}
