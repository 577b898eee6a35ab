/*
 * Shows M3U playlist entries as rows. Each bind copies the title, URL and logo URL into the
 * holder's BrowseViewModel and attaches it to the binding. It then loads the logo with Glide as a
 * circular image, using a rounded letter tile from the title's first character as both placeholder
 * and error image. List contents and diffing come from ListAdapter, so callers replace the list
 * with submitList rather than mutating it.
 */
package app.tvremote.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import solmenia.app.tvremote.models.M3UItem;

import binding.M3uItemBinding;
import app.binding.RecyclerItemM3uitemBinding;
import app.tvremote.media.BrowseViewModel;

import avatar.ColorPalette;
import avatar.LetterDrawable;
import avatar.LetterDrawableBuilder;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import tv.remote.control.lg.R;

public final class M3uItemAdapter extends ListAdapter {
    /**
     * Used for the density lookup and as the Glide request context for every row, instead of each
     * row's own view context.
     */
    public final Context context;
    public final Function1 listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads the current list of ListAdapter; a null entry fails the check below with a
        // NullPointerException.
        M3UItem m3UItem = (M3UItem) getItem(position);
        M3uItemViewHolder m3uItemViewHolder = (M3uItemViewHolder) holder;
        Intrinsics.checkNotNullExpressionValue(m3UItem, "item");
        BrowseViewModel itemViewModel = m3uItemViewHolder.viewModel;
        itemViewModel.getClass();
        // folders gets the title, files gets the URL and selection gets the logo URL.
        itemViewModel.folders.setValue(m3UItem.getTitle());
        itemViewModel.files.setValue(m3UItem.getUrl());
        itemViewModel.selection.setValue(m3UItem.getLogoUrl());
        M3uItemBinding itemBinding = m3uItemViewHolder.binding;
        BrowseViewModel browseViewModel = m3uItemViewHolder.viewModel;
        RecyclerItemM3uitemBinding recyclerItemM3uitemBinding = (RecyclerItemM3uitemBinding) itemBinding;
        recyclerItemM3uitemBinding.viewModel = browseViewModel;
        synchronized (recyclerItemM3uitemBinding) {
            recyclerItemM3uitemBinding.dirtyFlags |= 8;
        }
        recyclerItemM3uitemBinding.notifyPropertyChanged(23);
        recyclerItemM3uitemBinding.executePendingBindings();
        // Example: "  news 24" trims to "news 24", which gives "n"; a blank or empty title gives a
        // single space, so the tile shows no letter.
        String trimmedTitle = StringsKt.trim(m3UItem.getTitle()).toString();
        String letter = trimmedTitle.length() > 0 ? String.valueOf(trimmedTitle.charAt(0)) : " ";
        LetterDrawableBuilder builder = new LetterDrawableBuilder();
        builder.bold = true;
        builder.font = Typeface.DEFAULT;
        Context context = m3uItemViewHolder.parentAdapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Converts 23 dp to pixels and truncates the result: at 420 dpi, 420 / 160 * 23 = 60.375,
        // stored as 60.0.
        float radius = (int) ((float) context.getResources().getDisplayMetrics().densityDpi / 160 * 23.0F);
        // Eight equal radii round all four corners; the null inset arguments give a filled shape
        // with no inner hole.
        builder.shape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ColorPalette palette = ColorPalette.DEFAULT;
        // The color is drawn at random on every bind, so the same entry can get a different tile
        // color each time it is rebound.
        builder.color = (Integer) palette.colors.get(palette.random.nextInt(palette.colors.size()));
        builder.text = letter;
        LetterDrawable letterDrawable = new LetterDrawable(builder);
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a row
        // that is rebound reuses the cached logo.
        RequestBuilder request = (RequestBuilder) Glide.with(context).load(m3UItem.getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The transform options are built once and shared by all rows. autoClone makes the
        // placeholder/error calls below return copies, so the shared instance never keeps one
        // row's drawable.
        // The letter drawable shows while the logo loads and stays in place if the load fails.
        request.apply(RequestOptions.circleCropTransform().placeholder(letterDrawable).error(letterDrawable)).into(m3uItemViewHolder.binding.logoImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new M3uItemViewHolder(this, (M3uItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_m3uitem, viewGroup, false));
    }

    public M3uItemAdapter(Context context, Function1 channelClickHandler) {
        // ItemDiffCallback supplies the item comparison that ListAdapter uses to compute list
        // updates off the main thread.
        super(new ItemDiffCallback(2));
        this.context = context;
        this.listener = channelClickHandler;
    }
}
