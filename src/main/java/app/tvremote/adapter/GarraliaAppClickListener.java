/*
 * Turns a tap on a GarraliaAppViewHolder row into a call on one of two AppListAdapter callbacks,
 * passing the row's current adapter position as an Integer.
 */
package app.tvremote.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for GarraliaAppViewHolder. Kind 0 is set on the card and calls onItemClick; any other
 * kind goes through setClickListener and calls onActionClick.
 */
public final class GarraliaAppClickListener implements View.OnClickListener {
    /**
     * Selects the callback: 0 invokes onItemClick, and every other value invokes onItemLongClick.
     */
    public final int kind;
    public final GarraliaAppViewHolder holder;
    public final AppListAdapter adapter;

    public GarraliaAppClickListener(GarraliaAppViewHolder garraliaAppViewHolder, AppListAdapter appAdapter, int i) {
        this.kind = i;
        this.holder = garraliaAppViewHolder;
        this.adapter = appAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GarraliaAppViewHolder garraliaAppViewHolder = this.holder;
                Intrinsics.checkNotNullParameter(garraliaAppViewHolder, "this$0");
                AppListAdapter appAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(appAdapter, "this$1");
                // getBindingAdapterPosition is read at click time, so a row moved since binding
                // reports its current index, and a row no longer bound yields
                // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                Integer valueOf = Integer.valueOf(garraliaAppViewHolder.getBindingAdapterPosition());
                appAdapter.onItemClick.invoke(valueOf);
                return;
            // Kinds other than 0, such as the 1 given by GarraliaAppViewHolder, reach
            // onItemLongClick with the same position lookup.
            default:
                GarraliaAppViewHolder garraliaAppViewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(garraliaAppViewHolder2, "this$0");
                AppListAdapter appAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(appAdapter2, "this$1");
                Integer valueOf2 = Integer.valueOf(garraliaAppViewHolder2.getBindingAdapterPosition());
                appAdapter2.onItemLongClick.invoke(valueOf2);
                return;
        }
    }
}
