package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row tap in DeviceAndPlaylistAdapter: hands the row's current position to the adapter's listener
 * (a device to connect, or a playlist to open). Taps while the row is being removed are dropped.
 */
public final class RowClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final DeviceAndPlaylistAdapter adapter;

    public RowClickListener(RecyclerView.ViewHolder holder, DeviceAndPlaylistAdapter adapter) {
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
