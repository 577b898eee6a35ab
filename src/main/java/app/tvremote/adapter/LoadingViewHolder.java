/*
 * Wraps an inflated progress-bar binding as a row holder for a loading footer; it binds no data.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBarBinding;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(ProgressBarBinding progressBarBinding, int kind) {
        super(progressBarBinding.getRoot());
    }
}
