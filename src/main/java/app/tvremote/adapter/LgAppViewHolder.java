/*
 * Builds and binds one app row. The constructor attaches the card and star click listeners once,
 * and bind copies an LGApp into the holder's StarViewModel and flushes it into the binding. bind
 * picks what the row shows in a fixed order: the model's icon URL if it has one, otherwise a
 * bundled mipmap found by matching keywords in the title or id. If there is no bundled icon
 * either, it adds a background color derived from the title length. The star icon always follows
 * the model's favorite flag.
 */
package app.tvremote.adapter;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractImageButtonBinding;
import app.binding.RecyclerItemLgAppBinding;

import app.tvremote.media.StarViewModel;

import x4.KeyCodeSender;

import solmenia.app.tvremote.models.LGApp;

import kotlin.text.StringsKt;

import tv.remote.control.lg.R;

public final class LgAppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both the constructor and bind cast this to RecyclerItemLgAppBinding, so only that layout's
     * binding works with this holder.
     */
    public final AbstractImageButtonBinding binding;
    /**
     * Each holder has one view model that is reused across binds. Every bind overwrites the
     * labels, the flags and the star icon, but it writes iconColor only when no bundled icon is
     * chosen.
     */
    public final StarViewModel viewModel;

    public LgAppViewHolder(AppListAdapter adapter, AbstractImageButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new StarViewModel();

        // Set the item click listener, mark it dirty and rebind
        ItemClickListener itemClickListener = new ItemClickListener(this, adapter, 0);
        // The listener is set once per holder rather than on every bind. It is built from this
        // holder and the adapter.
        RecyclerItemLgAppBinding bindingImpl = (RecyclerItemLgAppBinding) binding;
        bindingImpl.cardClickListener = itemClickListener;
        synchronized (bindingImpl) {
            // Marking the bit under the binding's lock makes executePendingBindings re-read
            // cardClickListener. notifyPropertyChanged(1) then informs observers of that property
            // id.
            bindingImpl.dirtyFlags |= 0x80L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.executePendingBindings();
        // Type 1 on the star button and type 0 on the card let the same listener class tell the
        // two taps apart.
        binding.setStarButtonClickListener(new ItemClickListener(this, adapter, 1));
    }

    /**
     * iconColor is a MutableLiveData, whose setValue throws off the main thread, so bind has to be
     * called on the main thread. The title must not be null, because it is passed to contains and
     * its length is read below.
     */
    public final void bind(LGApp model) {
        viewModel.firstLabel.setValue(model.getTitle());
        // The raw icon value is stored even when it is null. A null value here is what sends the
        // row to the bundled-icon and color fallbacks below.
        viewModel.secondLabel.setValue(model.getIcon());

        // Apps without an icon URL get a bundled icon when they are recognized
        Integer iconRes;
        // Only a null icon starts keyword matching.
        if (model.getIcon() == null) {
            boolean enabled = KeyCodeSender.connected;
            if (!StringsKt.contains(model.getTitle(), "Spotify", false)) {
                StringsKt.contains(model.getId(), "spotify-beehive", false);
            }
            // Matching is case-sensitive (ignoreCase is false). Each branch tests the title first
            // and then the id. Branches run top to bottom and the first match wins, so for a title
            // that contains two keys, the higher branch decides.
            if (StringsKt.contains(model.getTitle(), "BBC iPlayer", false)
                    || StringsKt.contains(model.getId(), "BBC iPlayer", false)) {
                iconRes = R.mipmap.app_bbci_player;
            } else if (StringsKt.contains(model.getTitle(), "BBC News", false)
                    || StringsKt.contains(model.getId(), "bbc.news.3.0", false)) {
                iconRes = R.mipmap.app_bbcnews;
            } else if (StringsKt.contains(model.getTitle(), "BBC Sport", false)
                    || StringsKt.contains(model.getId(), "bbc.sport.3.0", false)) {
                iconRes = R.mipmap.app_bbcsport;
            } else if (StringsKt.contains(model.getTitle(), "Weather", false)
                    || StringsKt.contains(model.getId(), "Weather", false)) {
                iconRes = R.mipmap.app_weather;
            } else if (StringsKt.contains(model.getTitle(), "Browser", false)
                    || StringsKt.contains(model.getId(), "com.webos.app.browser", false)) {
                iconRes = R.mipmap.app_browser;
            } else if (StringsKt.contains(model.getTitle(), "Bein", false)
                    || StringsKt.contains(model.getId(), "Bein", false)) {
                iconRes = R.mipmap.app_bein;
            } else if (StringsKt.contains(model.getTitle(), "Crackle", false)
                    || StringsKt.contains(model.getId(), "Crackle", false)) {
                iconRes = R.mipmap.app_crackle;
            } else if (StringsKt.contains(model.getTitle(), "Fandango", false)
                    || StringsKt.contains(model.getId(), "Fandango", false)) {
                iconRes = R.mipmap.app_fandango;
            } else if (StringsKt.contains(model.getTitle(), "Hulu", false)
                    || StringsKt.contains(model.getId(), "Hulu", false)) {
                iconRes = R.mipmap.app_hulu;
            } else if (StringsKt.contains(model.getTitle(), "Google", false)
                    || StringsKt.contains(model.getId(), "googleplaymovieswebos", false)) {
                iconRes = R.mipmap.app_googleplay;
            } else if (StringsKt.contains(model.getTitle(), "ITV", false)
                    || StringsKt.contains(model.getId(), "ITV", false)) {
                iconRes = R.mipmap.app_itv;
            } else if (StringsKt.contains(model.getTitle(), "netflix", false)
                    || StringsKt.contains(model.getId(), "netflix", false)) {
                iconRes = R.mipmap.app_netflix;
            } else if (StringsKt.contains(model.getTitle(), "NOW TV", false)
                    || StringsKt.contains(model.getId(), "now.tv", false)) {
                iconRes = R.mipmap.app_nowtv;
            } else if (StringsKt.contains(model.getTitle(), "STARZ", false)
                    || StringsKt.contains(model.getId(), "com.playco.starzplay", false)) {
                iconRes = R.mipmap.app_starz;
            } else if (StringsKt.contains(model.getTitle(), "WAVO", false)
                    || StringsKt.contains(model.getId(), "com.osn.go", false)) {
                iconRes = R.mipmap.app_wavo;
            } else if (StringsKt.contains(model.getTitle(), "Amazon", false)
                    || StringsKt.contains(model.getId(), "amazon", false)) {
                iconRes = R.mipmap.app_prime;
            } else if (StringsKt.contains(model.getTitle(), "SHAHID", false)
                    || StringsKt.contains(model.getId(), "net.mbc.shahid-lgapp", false)) {
                iconRes = R.mipmap.app_shahid;
            } else if (StringsKt.contains(model.getTitle(), "Sling", false)
                    || StringsKt.contains(model.getId(), "Sling", false)) {
                iconRes = R.mipmap.app_sling;
            } else if (StringsKt.contains(model.getTitle(), "IPTV", false)
                    || StringsKt.contains(model.getId(), "com.1827622.109556", false)) {
                iconRes = R.mipmap.app_smart_iptv;
            } else if (StringsKt.contains(model.getTitle(), "Vudu", false)
                    || StringsKt.contains(model.getId(), "Vudu", false)) {
                iconRes = R.mipmap.app_vudu;
            } else if (StringsKt.contains(model.getTitle(), "Xfinity", false)
                    || StringsKt.contains(model.getId(), "Xfinity", false)) {
                iconRes = R.mipmap.app_xfinity;
            } else if (StringsKt.contains(model.getTitle(), "YouTube Kids", false)
                    || StringsKt.contains(model.getId(), "youtube.leanback.kids.v4", false)) {
                iconRes = R.mipmap.app_youtubekid;
            } else if (StringsKt.contains(model.getTitle(), "YouTube", false)
                    || StringsKt.contains(model.getId(), "youtube.leanback.v4", false)) {
                iconRes = R.mipmap.app_youtube;
            } else if (StringsKt.contains(model.getTitle(), "LG Content Store", false)
                    || StringsKt.contains(model.getId(), "com.webos.app.discovery", false)) {
                iconRes = R.mipmap.app_appstore;
            } else if (StringsKt.contains(model.getTitle(), "Quran Pro", false)
                    || StringsKt.contains(model.getId(), "com.quanticapps.quranpro", false)) {
                iconRes = R.mipmap.app_quranpro;
            } else if (StringsKt.contains(model.getTitle(), "AccuWeather", false)
                    || StringsKt.contains(model.getId(), "accuweather", false)) {
                iconRes = R.mipmap.app_accuweather;
            } else if (StringsKt.contains(model.getTitle(), "Plex", false)
                    || StringsKt.contains(model.getId(), "cdp-30", false)) {
                iconRes = R.mipmap.app_plex;
            } else if (StringsKt.contains(model.getTitle(), "UFC", false)
                    || StringsKt.contains(model.getId(), "com.5403008.196062", false)) {
                iconRes = R.mipmap.app_ufc;
            } else if (StringsKt.contains(model.getTitle(), "Twitch", false)
                    || StringsKt.contains(model.getId(), "tv.twitch.tv.starshot.lg", false)) {
                iconRes = R.mipmap.app_twitch;
            } else if (StringsKt.contains(model.getTitle(), "Viettel TV", false)
                    || StringsKt.contains(model.getId(), "com.viettel.tv", false)) {
                iconRes = R.mipmap.app_vietteltv;
            } else if (StringsKt.contains(model.getTitle(), "VieON", false)
                    || StringsKt.contains(model.getId(), "vieplay.vn", false)) {
                iconRes = R.mipmap.app_vieon;
            } else if (StringsKt.contains(model.getTitle(), "Tennis TV", false)
                    || StringsKt.contains(model.getId(), "com.deltatre.tennistv.lgapp", false)) {
                iconRes = R.mipmap.app_tennistv;
            } else if (StringsKt.contains(model.getTitle(), "Galaxy Play", false)
                    || StringsKt.contains(model.getId(), "vn.fimplus.movies", false)) {
                iconRes = R.mipmap.app_galaxyplay;
            } else if (StringsKt.contains(model.getTitle(), "MyTV Net", false)
                    || StringsKt.contains(model.getId(), "vnpt.mytvnet.app", false)) {
                // The same ordering rule applies here: the longer title ending in "Net" must be
                // tested before the shorter title it contains.
                iconRes = R.mipmap.app_mytvnet;
            } else if (StringsKt.contains(model.getTitle(), "MyTV", false)
                    || StringsKt.contains(model.getId(), "com.mytvb2c.app", false)) {
                iconRes = R.mipmap.app_mytv;
            } else if (StringsKt.contains(model.getId(), "com.apple.appletv", false)) {
                iconRes = R.mipmap.app_apple_tv;
            } else if (StringsKt.contains(model.getId(), "com.disney.disneyplus-prod", false)) {
                iconRes = R.mipmap.app_disney;
            } else {
                // No keyword matched, so the row has neither a bundled icon nor an icon URL.
                iconRes = null;
            }
        } else {
            // An app with its own icon URL skips matching, and iconRes stays null.
            iconRes = null;
        }
        // Stores the chosen mipmap id, or null when no bundled icon applies.
        viewModel.firstFlag.setValue(iconRes);
        // This is true when the row has any image to show, from the URL or a bundled mipmap. It is
        // false only when both are missing.
        viewModel.starSelected.setValue(model.getIcon() != null || iconRes != null);
        // This block also runs for apps that have an icon URL, since iconRes is null for them too.
        // When a bundled icon was chosen, iconColor keeps whatever an earlier bind set.
        if (iconRes == null) {
            // Without any icon, pick a background color from the title length
            MutableLiveData backgroundColorRes = viewModel.iconColor;
            int colorRes;
            // A length modulo 10 is always between 0 and 9, so each color can be reached. A
            // 7-character title gives 7 and app_background_7, and a 12-character title gives 2 and
            // app_background_2.
            switch (model.getTitle().length() % 10) {
                case 0:
                    colorRes = R.color.app_background_0;
                    break;
                case 1:
                    colorRes = R.color.app_background_1;
                    break;
                case 2:
                    colorRes = R.color.app_background_2;
                    break;
                case 3:
                    colorRes = R.color.app_background_3;
                    break;
                case 4:
                    colorRes = R.color.app_background_4;
                    break;
                case 5:
                    colorRes = R.color.app_background_5;
                    break;
                case 6:
                    colorRes = R.color.app_background_6;
                    break;
                case 7:
                    colorRes = R.color.app_background_7;
                    break;
                case 8:
                    colorRes = R.color.app_background_8;
                    break;
                default:
                    // Only remainder 9 reaches this branch.
                    colorRes = R.color.app_background_9;
                    break;
            }
            backgroundColorRes.setValue(colorRes);
        }
        // Favorite apps show the filled star and others the empty star, on every bind.
        viewModel.starIcon.setValue(model.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);

        RecyclerItemLgAppBinding bindingImpl = (RecyclerItemLgAppBinding) binding;
        // The view model is assigned again on each bind, and the dirty bit and property id 23 mark
        // it as changed. executePendingBindings then updates the row before bind returns, so a
        // recycled holder does not briefly show the previous app's values.
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x100L;
        }
        bindingImpl.notifyPropertyChanged(23);
        bindingImpl.executePendingBindings();
    }
}
