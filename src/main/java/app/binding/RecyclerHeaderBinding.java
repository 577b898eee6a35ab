/*
 * Abstract binding for the fragment_songs layout that holds a title TextView, a RecyclerView and a
 * SongListViewModel. Its base constructor reserves three observed-field slots, which
 * RecyclerHeaderBindingImpl uses for three status LiveData.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.SongListViewModel;
import tv.remote.control.lg.R;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final TextView title;
    public final RecyclerView recyclerView;

    public SongListViewModel viewModel;

    public RecyclerHeaderBinding(View root_, TextView title, RecyclerView recyclerView,
                                 Object bindingComponent) {
        super(bindingComponent, root_, 3);
        this.title = title;
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_songs. */
    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to RecyclerHeaderBinding at this return, so a layout mapped
        // to another binding class fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_songs, parent, attachToParent);
    }
}
