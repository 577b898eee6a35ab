/*
 * Plain holder that only keeps the TitleBinding2 whose root view it wraps. It sets no listener and
 * no view model.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBinding2;

public final class GenericItemHolder extends RecyclerView.ViewHolder
{

    public final TitleBinding2 binding;

    public GenericItemHolder(TitleBinding2 titlebinding2)
    {
        super(titlebinding2.getRoot());
        binding = titlebinding2;
    }
}
