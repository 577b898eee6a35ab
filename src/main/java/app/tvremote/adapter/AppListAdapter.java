/*
 * Drives a mixed RecyclerView list of section headers, per-platform TV app and channel rows, and
 * native ads, all from one untyped items list. getItemViewType maps each element's runtime class
 * to a code from 0 to 8. onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder casts the element back and fills the holder. Row holders receive this adapter
 * so their click listeners can call onItemClick or onItemLongClick with the row position. All
 * three methods must agree on the code-to-type mapping, or binding fails with ClassCastException.
 */
package app.tvremote.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import solmenia.app.tvremote.models.AndroidTVApp;
import solmenia.app.tvremote.models.FireTVApp;
import solmenia.app.tvremote.models.LGApp;
import solmenia.app.tvremote.models.RokuChannel;
import solmenia.app.tvremote.models.SonyApp;
import solmenia.app.tvremote.models.SsApp;
import solmenia.app.tvremote.models.GarraliaApp;

import app.binding.AbstractImageButtonBinding;
import app.binding.AppIconItemBinding;
import app.binding.BaseNativeAdBinding;
import app.binding.ButtonBarBinding;
import app.binding.ButtonBaseBinding;
import app.binding.ImageButtonBaseBinding;
import app.binding.ImageButtonBinding;
import app.binding.ImageButtonBinding2;
import app.binding.ImageButtonPanelBinding;
import app.binding.TitleBinding2;
import app.tvremote.media.FavoriteStateViewModel;

import kotlin.jvm.functions.Function1;
import p5.AppsFragmentAction;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import tv.remote.control.lg.R;

public final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Elements may be String headers, the platform app types, RokuChannel, or anything else, which
     * is treated as a NativeAd. The field is read on every call, so a reassigned list is seen by
     * the next count, type and bind.
     */
    public List items;
    /**
     * Both callbacks receive the boxed adapter position of the tapped row from the holders' click
     * listeners.
     */
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An out-of-range position yields null, and a null element is skipped entirely, so the
        // holder keeps showing what it was last bound to.
        if (position >= 0 && position < this.items.size()) {
            obj = this.items.get(position);
        } else {
            obj = null;
        }
        if (obj != null) {
            // Deriving the type again from the element keeps the cast below in line with the
            // holder that onCreateViewHolder built for the same code.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                GenericItemHolder genericItemHolder = (GenericItemHolder) holder;
                genericItemHolder.binding.titleText.setText((String) obj);
            } else if (itemViewType == 1) {
                ExtraAppViewHolder extraAppViewHolder = (ExtraAppViewHolder) holder;
                RokuChannel rokuChannel = (RokuChannel) obj;
                ((TextView) holder.itemView.findViewById(R.id.textview_name)).setText(rokuChannel.getName());
                FavoriteStateViewModel channelViewModel = extraAppViewHolder.viewModel;
                channelViewModel.getClass();
                channelViewModel.favoriteFlag.setValue(rokuChannel.getId());
                channelViewModel.starIcon.setValue(rokuChannel.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);
                ImageButtonBinding channelBinding = extraAppViewHolder.binding;
                FavoriteStateViewModel favoriteStateViewModel = extraAppViewHolder.viewModel;
                // As with the other rows, assigning the field, setting the dirty bit and calling
                // executePendingBindings applies the view model before bind returns.
                AppIconItemBinding appIconItemBinding = (AppIconItemBinding) channelBinding;
                appIconItemBinding.viewModel = favoriteStateViewModel;
                synchronized (appIconItemBinding) {
                    appIconItemBinding.dirtyFlags |= 16;
                }
                appIconItemBinding.notifyPropertyChanged(23);
                appIconItemBinding.executePendingBindings();
            } else if (itemViewType == 2) {
                ((SsAppViewHolder) holder).bind((SsApp) obj);
            } else if (itemViewType == 3) {
                ((LgAppViewHolder) holder).bind((LGApp) obj);
            } else if (itemViewType == 4) {
                ((AppItemHolder) holder).bind((FireTVApp) obj);
            } else if (itemViewType == 5) {
                ((SonyAppViewHolder) holder).bind((SonyApp) obj);
            } else if (itemViewType == 6) {
                ((GarraliaAppViewHolder) holder).bind((GarraliaApp) obj);
            } else if (itemViewType == 7) {
                ((AndroidTvViewHolder) holder).bind((AndroidTVApp) obj);
            } else {
                // Code 8 is the catch-all, so any element that is not one of the checked types
                // must be a NativeAd, or this cast throws ClassCastException.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                NativeAd nativeAd = (NativeAd) obj;
                BaseNativeAdBinding adBinding = itemViewHolder.binding;
                adBinding.nativeAdView.setNativeAd(nativeAd);
                adBinding.nativeAdView.getTemplateTypeName();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row
        // itself; the cast on each inflate must match the binding class of that layout.
        if (viewType == 0) {
            holder = new GenericItemHolder((TitleBinding2) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_header, viewGroup, false));
        } else if (viewType == 1) {
            holder = new ExtraAppViewHolder(this, (ImageButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_roku_channel, viewGroup, false));
        } else if (viewType == 2) {
            holder = new SsAppViewHolder(this, (ImageButtonBinding2) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_ss_app, viewGroup, false));
        } else if (viewType == 3) {
            holder = new LgAppViewHolder(this, (AbstractImageButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_lg_app, viewGroup, false));
        } else if (viewType == 4) {
            holder = new AppItemHolder(this, (ButtonBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_firetv_app, viewGroup, false));
        } else if (viewType == 5) {
            holder = new SonyAppViewHolder(this, (ImageButtonBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_sony_app, viewGroup, false));
        } else if (viewType == 6) {
            holder = new GarraliaAppViewHolder(this, (ImageButtonPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_garralia_app, viewGroup, false));
        } else if (viewType == 7) {
            holder = new AndroidTvViewHolder(this, (ButtonBarBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_androidtv_app, viewGroup, false));
        } else {
            holder = new ItemViewHolder((BaseNativeAdBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_native_ad, viewGroup, false));
        }
        return holder;
    }

    /**
     * items is null-checked and stored as the same reference, not copied, so later changes to that
     * list show up in the adapter.
     */
    public AppListAdapter(ArrayList items, AppsFragmentAction onItemClick, AppsFragmentAction onItemLongClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Out-of-range positions report type 0, the header type, which matches the null skip in
        // onBindViewHolder.
        if (position < 0 || position >= this.items.size()) {
            return 0;
        }
        Object obj = this.items.get(position);
        // The checks run in order and the first instanceof match wins; a null element matches none
        // of them and falls through to 8.
        if (obj instanceof String) {
            return 0;
        }
        if (obj instanceof RokuChannel) {
            return 1;
        }
        if (obj instanceof SsApp) {
            return 2;
        }
        if (obj instanceof LGApp) {
            return 3;
        }
        if (obj instanceof FireTVApp) {
            return 4;
        }
        if (obj instanceof SonyApp) {
            return 5;
        }
        if (obj instanceof GarraliaApp) {
            return 6;
        }
        if (obj instanceof AndroidTVApp) {
            return 7;
        }
        // 8 is the native-ad type; the else branch of onCreateViewHolder builds an ItemViewHolder
        // for it and for any other unknown code.
        return 8;
    }
}
