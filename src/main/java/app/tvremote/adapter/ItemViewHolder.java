/*
 * Wraps a BaseNativeAdBinding row so an adapter can hold it, with no listener or view model
 * attached.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseNativeAdBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BaseNativeAdBinding binding;

    public ItemViewHolder(BaseNativeAdBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
