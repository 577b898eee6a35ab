package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Channel row tap in M3uItemAdapter: hands the row's current position to the adapter's listener,
 * which casts that channel. Taps while the row is being removed are dropped.
 */
public final class M3uItemViewHolderClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final M3uItemAdapter adapter;

    public M3uItemViewHolderClickListener(RecyclerView.ViewHolder holder, M3uItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.invoke(position);
        }
    }
}
