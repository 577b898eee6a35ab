/*
 * Forwards a click on an LgAppViewHolder row to one of the adapter's two callbacks, passing the
 * holder's binding-adapter position. Kind 0 calls onItemClick, and any other kind calls
 * onItemLongClick.
 */
package app.tvremote.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener
    implements android.view.View.OnClickListener
{
    public final AppListAdapter callbacks;
    public final int kind;
    public final LgAppViewHolder owner;

    public ItemClickListener(LgAppViewHolder lgappviewholder, AppListAdapter applistadapter, int i)
    {
        kind = i;
        owner = lgappviewholder;
        callbacks = applistadapter;
    }

    public final void onClick(View view)
    {
        switch (kind)
        {
        default:
        {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(callbacks, "this$1");
            // The position is read at click time, so it follows later inserts and moves. It is
            // RecyclerView.NO_POSITION (-1) when the holder is unbound, and is passed on as is.
            Integer position = owner.getBindingAdapterPosition();
            callbacks.onItemLongClick.invoke(position);
            return;
        }

        case 0: // '\0'
        {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(callbacks, "this$1");
            Integer position = owner.getBindingAdapterPosition();
            callbacks.onItemClick.invoke(position);
            break;
        }
        }
    }
}
