/*
 * Sends a click on a Fire TV app row to AppListAdapter. Index 0 calls onItemClick and any other
 * index calls onItemLongClick, each with the holder's binding-adapter position boxed as an
 * Integer.
 */
package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FireTvClickListener implements View.OnClickListener {
    public final int index;
    public final AppItemHolder holder;
    public final AppListAdapter adapter;

    public FireTvClickListener(AppItemHolder appItemHolder, AppListAdapter appListAdapter, int index) {
        this.index = index;
        this.holder = appItemHolder;
        this.adapter = appListAdapter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AppListAdapter appListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The position is read at click time, so it follows moves since the last bind. It is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound, and it is passed on
        // unchanged.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(appListAdapter, "this$1");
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
