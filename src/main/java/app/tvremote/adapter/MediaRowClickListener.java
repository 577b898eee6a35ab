package app.tvremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Row tap in the media lists (a song in MixedMediaAdapter, a photo in PagedMediaAdapter): hands
 * the row's current position to the adapter's listener. Taps while the row is being removed are
 * dropped.
 */
public final class MediaRowClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final Function1 listener;

    public MediaRowClickListener(RecyclerView.ViewHolder holder, Function1 listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.invoke(position);
        }
    }
}
