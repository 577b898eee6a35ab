/*
 * Holds one M3U row: its binding, the owning M3uItemAdapter (whose context the adapter's bind uses
 * for Glide and density), and a BrowseViewModel created once per holder. The constructor installs
 * an M3uItemViewHolderClickListener given this holder and the adapter. It then sets the dirty bit
 * and runs executePendingBindings so the listener is in place at once.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.M3uItemBinding;
import app.binding.RecyclerItemM3uitemBinding;
import app.tvremote.media.BrowseViewModel;

public final class M3uItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final M3uItemBinding binding;
    public final M3uItemAdapter parentAdapter;
    public final BrowseViewModel viewModel;

    public M3uItemViewHolder(M3uItemAdapter m3uItemAdapter, M3uItemBinding m3uItemBinding) {
        super(m3uItemBinding.getRoot());
        this.parentAdapter = m3uItemAdapter;
        this.binding = m3uItemBinding;
        this.viewModel = new BrowseViewModel();
        RecyclerItemM3uitemBinding recyclerItemM3uitemBinding = (RecyclerItemM3uitemBinding) m3uItemBinding;
        recyclerItemM3uitemBinding.clickListener = new M3uItemViewHolderClickListener(this, m3uItemAdapter);
        synchronized (recyclerItemM3uitemBinding) {
            recyclerItemM3uitemBinding.dirtyFlags |= 4;
        }
        recyclerItemM3uitemBinding.notifyPropertyChanged(1);
        recyclerItemM3uitemBinding.executePendingBindings();
    }
}
