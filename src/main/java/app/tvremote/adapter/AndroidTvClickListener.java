/*
 * Routes a click on an Android TV app row to one of the adapter's two callbacks, chosen by the
 * index fixed at construction. The holder's binding-adapter position is read at click time, boxed
 * and passed to the callback, so it follows any move made since the row was last bound.
 */
package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidTvClickListener implements View.OnClickListener {
    /**
     * Selects the callback: 0 calls onItemClick, and any other value calls onItemLongClick.
     */
    public final int index;
    public final AndroidTvViewHolder holder;
    public final AppListAdapter adapter;

    public AndroidTvClickListener(AndroidTvViewHolder androidTvViewHolder, AppListAdapter appListAdapter, int index) {
        this.index = index;
        this.holder = androidTvViewHolder;
        this.adapter = appListAdapter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AppListAdapter appListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(appListAdapter, "this$1");
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound, and that value is passed on as is.
                appListAdapter.onItemClick.invoke(Integer.valueOf(viewHolder.getBindingAdapterPosition()));
                return;
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(appListAdapter, "this$1");
                appListAdapter.onItemLongClick.invoke(Integer.valueOf(viewHolder.getBindingAdapterPosition()));
                return;
        }
    }
}
