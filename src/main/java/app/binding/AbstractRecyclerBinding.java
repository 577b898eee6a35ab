/*
 * Abstract data-binding holder for a list screen: a RecyclerView, a TextView named emptyView, and
 * a ListLoaderViewModel held in a public field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ListLoaderViewModel;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public static final int DATA_INDEX;

    static {
        DATA_INDEX = 0;
    }

    public final TextView emptyView;

    public final RecyclerView listView;

    public ListLoaderViewModel viewModel;

    public AbstractRecyclerBinding(View root, TextView emptyView, RecyclerView listView, Object _bindingComponent) {
        // Unlike its siblings this constructor takes the root view first; three local-field slots
        // are reserved.
        super(_bindingComponent, root, 3);
        this.emptyView = emptyView;
        this.listView = listView;
    }
}
