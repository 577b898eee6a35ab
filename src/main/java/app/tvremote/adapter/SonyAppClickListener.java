/*
 * Forwards a tap on an app row to the adapter as the row's current binding-adapter position. Type
 * 0 calls adapter.onItemClick and every other type calls adapter.onItemLongClick, so one class
 * serves both of SonyAppViewHolder's click targets.
 */
package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SonyAppClickListener implements View.OnClickListener {
    public final int type;
    public final SonyAppViewHolder holder;
    public final AppListAdapter adapter;

    public SonyAppClickListener(SonyAppViewHolder holder, AppListAdapter adapter, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (this.type) {
            case 0: {
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder
                // that is no longer bound. That value is passed on unchanged, so the callback has
                // to handle it.
                Integer position = viewHolder.getBindingAdapterPosition();
                adapter.onItemClick.invoke(position);
                return;
            }
            default: {
                Integer position = viewHolder.getBindingAdapterPosition();
                adapter.onItemLongClick.invoke(position);
                return;
            }
        }
    }
}
