/*
 * Holder for one media bucket card. It keeps the ItemCardBinding and its own ToggleViewModel2,
 * which MediaAdapter fills on bind. It installs a kind-0 ClickHandler that reads the view model
 * back when clicked.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCardBinding;
import app.binding.ReasonItemBinding;
import app.tvremote.media.ToggleViewModel2;

public final class BucketHolder extends RecyclerView.ViewHolder
{
    public final ItemCardBinding binding;
    public final ToggleViewModel2 viewModel;

    public BucketHolder(ItemCardBinding itemcardbinding)
    {
        super(itemcardbinding.getRoot());
        binding = itemcardbinding;
        viewModel = new ToggleViewModel2();
        ClickHandler clickhandler = new ClickHandler(this, 0);
        // The cast requires a ReasonItemBinding. The dirty bit, notify and executePendingBindings
        // then push the listener to the views immediately.
        ReasonItemBinding reasonitembinding = (ReasonItemBinding)itemcardbinding;
        reasonitembinding.clickListener = clickhandler;
        synchronized (reasonitembinding)
        {
            reasonitembinding.mDirtyFlags = reasonitembinding.mDirtyFlags | 8L;
        }
        reasonitembinding.notifyPropertyChanged(1);
        reasonitembinding.executePendingBindings();
    }
}
