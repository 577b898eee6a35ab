/*
 * Abstract binding base for a list screen. It keeps a title TextView and a RecyclerView, which the
 * constructor takes after the root and before the binding component, plus a MediaLoader field for
 * a subclass to bind, and it reserves three observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.MediaLoader;

public abstract class ListBaseBinding extends ViewDataBinding {
    public static final int sBindingIndex;
    public MediaLoader listState;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ListBaseBinding(View root, TextView titleView, RecyclerView recyclerView, Object bindingComponent) {
        super(bindingComponent, root, 3);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    static {
        sBindingIndex = 0;
    }
}
