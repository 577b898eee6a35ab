package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ResultHolder;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final RecyclerView listView;

    public ResultHolder holder;
    public final TextView titleView;

    /**
     * textView is stored as titleView and recyclerView as listView. Here obj comes last.
     */
    public SectionHeaderBinding(View view, TextView textView, RecyclerView recyclerView, Object obj) {
        super(obj, view, 1);
        this.titleView = textView;
        this.listView = recyclerView;
    }
}
