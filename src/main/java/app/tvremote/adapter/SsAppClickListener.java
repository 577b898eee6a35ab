/*
 * Forwards a tap on an SsAppViewHolder row to AppListAdapter, passing the row's current adapter
 * position: kind 0 calls onItemClick and any other kind calls onItemLongClick.
 */
package app.tvremote.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SsAppClickListener implements View.OnClickListener {
    public final int kind;
    public final SsAppViewHolder holder;
    public final AppListAdapter adapter;

    public SsAppClickListener(SsAppViewHolder ssAppViewHolder, AppListAdapter appAdapter, int i) {
        this.kind = i;
        this.holder = ssAppViewHolder;
        this.adapter = appAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SsAppViewHolder ssAppViewHolder = this.holder;
                // checkNotNullParameter throws NullPointerException if the holder or adapter is
                // null, before any callback runs.
                Intrinsics.checkNotNullParameter(ssAppViewHolder, "this$0");
                AppListAdapter appAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(appAdapter, "this$1");
                // The position is read at click time, and a row no longer bound gives
                // RecyclerView.NO_POSITION (-1), which is passed on as is.
                Integer valueOf = Integer.valueOf(ssAppViewHolder.getBindingAdapterPosition());
                appAdapter.onItemClick.invoke(valueOf);
                return;
            // SsAppViewHolder uses kind 1 for its setClickListener handler.
            default:
                SsAppViewHolder ssAppViewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(ssAppViewHolder2, "this$0");
                AppListAdapter appAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(appAdapter2, "this$1");
                Integer valueOf2 = Integer.valueOf(ssAppViewHolder2.getBindingAdapterPosition());
                appAdapter2.onItemLongClick.invoke(valueOf2);
                return;
        }
    }
}
