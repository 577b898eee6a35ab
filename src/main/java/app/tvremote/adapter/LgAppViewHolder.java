package app.tvremote.adapter;

import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractImageButtonBinding;
import app.binding.RecyclerItemLgAppBinding;

import app.tvremote.media.StarViewModel;

import control.KeyCodeSender;

import solmenia.app.tvremote.models.LGApp;

import text.StringExtensions;

import tv.remote.control.lg.R;

/**
 * Row for one LG app: title, icon (remote URL or bundled fallback), favorite star and background
 * color, all held in a StarViewModel created once per holder.
 */
public final class LgAppViewHolder extends RecyclerView.ViewHolder {
    public final AbstractImageButtonBinding binding;
    public final StarViewModel viewModel;

    public LgAppViewHolder(AppListAdapter adapter, AbstractImageButtonBinding binding) {
        super(binding.m);
        this.binding = binding;
        this.viewModel = new StarViewModel();

        // Set the item click listener, mark it dirty and rebind
        ItemClickListener itemClickListener = new ItemClickListener(this, adapter, 0);
        // The cast requires the binding to be a RecyclerItemLgAppBinding; any other binding type
        // throws ClassCastException here.
        RecyclerItemLgAppBinding bindingImpl = (RecyclerItemLgAppBinding) binding;
        bindingImpl.buttonClickListener = itemClickListener;
        synchronized (bindingImpl) {
            // Bit 0x80 marks buttonClickListener; bind raises 0x100 for the view model, so the two
            // bits must stay distinct.
            bindingImpl.dirtyFlags |= 0x80L;
        }
        bindingImpl.e0(1);
        bindingImpl.S0();
        // The star button gets its own listener tagged 1, separate from the row tap tagged 0, so
        // the two events reach the adapter separately.
        binding.setStarButtonClickListener(new ItemClickListener(this, adapter, 1));
    }

    /**
     * Runs on every bind of a recycled holder, so each value written here replaces the previous
     * app's. backgroundColorRes is written only when iconRes is null; otherwise it keeps its old
     * value.
     */
    public final void bind(LGApp model) {
        viewModel.title.k(model.getTitle());
        viewModel.iconUrl.k(model.getIcon());

        // Apps without an icon URL get a bundled icon when they are recognized
        Integer iconRes;
        // Bundled icons are looked up only when the model has no icon URL. A non-null URL always
        // leaves iconRes null.
        if (model.getIcon() == null) {
            boolean enabled = KeyCodeSender.enabled;
            if (!StringExtensions.contains(model.getTitle(), "Spotify")) {
                StringExtensions.contains(model.getId(), "spotify-beehive");
            }
            // Title and id are both tested, and the first match wins. "YouTube Kids" must stay
            // ahead of "YouTube", and "MyTV Net" ahead of "MyTV", because the shorter title is
            // contained in the longer one.
            if (StringExtensions.contains(model.getTitle(), "BBC iPlayer")
                    || StringExtensions.contains(model.getId(), "BBC iPlayer")) {
                iconRes = R.mipmap.app_bbci_player;
            } else if (StringExtensions.contains(model.getTitle(), "BBC News")
                    || StringExtensions.contains(model.getId(), "bbc.news.3.0")) {
                iconRes = R.mipmap.app_bbcnews;
            } else if (StringExtensions.contains(model.getTitle(), "BBC Sport")
                    || StringExtensions.contains(model.getId(), "bbc.sport.3.0")) {
                iconRes = R.mipmap.app_bbcsport;
            } else if (StringExtensions.contains(model.getTitle(), "Weather")
                    || StringExtensions.contains(model.getId(), "Weather")) {
                iconRes = R.mipmap.app_weather;
            } else if (StringExtensions.contains(model.getTitle(), "Browser")
                    || StringExtensions.contains(model.getId(), "com.webos.app.browser")) {
                iconRes = R.mipmap.app_browser;
            } else if (StringExtensions.contains(model.getTitle(), "Bein")
                    || StringExtensions.contains(model.getId(), "Bein")) {
                iconRes = R.mipmap.app_bein;
            } else if (StringExtensions.contains(model.getTitle(), "Crackle")
                    || StringExtensions.contains(model.getId(), "Crackle")) {
                iconRes = R.mipmap.app_crackle;
            } else if (StringExtensions.contains(model.getTitle(), "Fandango")
                    || StringExtensions.contains(model.getId(), "Fandango")) {
                iconRes = R.mipmap.app_fandango;
            } else if (StringExtensions.contains(model.getTitle(), "Hulu")
                    || StringExtensions.contains(model.getId(), "Hulu")) {
                iconRes = R.mipmap.app_hulu;
            } else if (StringExtensions.contains(model.getTitle(), "Google")
                    || StringExtensions.contains(model.getId(), "googleplaymovieswebos")) {
                iconRes = R.mipmap.app_googleplay;
            } else if (StringExtensions.contains(model.getTitle(), "ITV")
                    || StringExtensions.contains(model.getId(), "ITV")) {
                iconRes = R.mipmap.app_itv;
            } else if (StringExtensions.contains(model.getTitle(), "netflix")
                    || StringExtensions.contains(model.getId(), "netflix")) {
                iconRes = R.mipmap.app_netflix;
            } else if (StringExtensions.contains(model.getTitle(), "NOW TV")
                    || StringExtensions.contains(model.getId(), "now.tv")) {
                iconRes = R.mipmap.app_nowtv;
            } else if (StringExtensions.contains(model.getTitle(), "STARZ")
                    || StringExtensions.contains(model.getId(), "com.playco.starzplay")) {
                iconRes = R.mipmap.app_starz;
            } else if (StringExtensions.contains(model.getTitle(), "WAVO")
                    || StringExtensions.contains(model.getId(), "com.osn.go")) {
                iconRes = R.mipmap.app_wavo;
            } else if (StringExtensions.contains(model.getTitle(), "Amazon")
                    || StringExtensions.contains(model.getId(), "amazon")) {
                iconRes = R.mipmap.app_prime;
            } else if (StringExtensions.contains(model.getTitle(), "SHAHID")
                    || StringExtensions.contains(model.getId(), "net.mbc.shahid-lgapp")) {
                iconRes = R.mipmap.app_shahid;
            } else if (StringExtensions.contains(model.getTitle(), "Sling")
                    || StringExtensions.contains(model.getId(), "Sling")) {
                iconRes = R.mipmap.app_sling;
            } else if (StringExtensions.contains(model.getTitle(), "IPTV")
                    || StringExtensions.contains(model.getId(), "com.1827622.109556")) {
                iconRes = R.mipmap.app_smart_iptv;
            } else if (StringExtensions.contains(model.getTitle(), "Vudu")
                    || StringExtensions.contains(model.getId(), "Vudu")) {
                iconRes = R.mipmap.app_vudu;
            } else if (StringExtensions.contains(model.getTitle(), "Xfinity")
                    || StringExtensions.contains(model.getId(), "Xfinity")) {
                iconRes = R.mipmap.app_xfinity;
            } else if (StringExtensions.contains(model.getTitle(), "YouTube Kids")
                    || StringExtensions.contains(model.getId(), "youtube.leanback.kids.v4")) {
                iconRes = R.mipmap.app_youtubekid;
            } else if (StringExtensions.contains(model.getTitle(), "YouTube")
                    || StringExtensions.contains(model.getId(), "youtube.leanback.v4")) {
                iconRes = R.mipmap.app_youtube;
            } else if (StringExtensions.contains(model.getTitle(), "LG Content Store")
                    || StringExtensions.contains(model.getId(), "com.webos.app.discovery")) {
                iconRes = R.mipmap.app_appstore;
            } else if (StringExtensions.contains(model.getTitle(), "Quran Pro")
                    || StringExtensions.contains(model.getId(), "com.quanticapps.quranpro")) {
                iconRes = R.mipmap.app_quranpro;
            } else if (StringExtensions.contains(model.getTitle(), "AccuWeather")
                    || StringExtensions.contains(model.getId(), "accuweather")) {
                iconRes = R.mipmap.app_accuweather;
            } else if (StringExtensions.contains(model.getTitle(), "Plex")
                    || StringExtensions.contains(model.getId(), "cdp-30")) {
                iconRes = R.mipmap.app_plex;
            } else if (StringExtensions.contains(model.getTitle(), "UFC")
                    || StringExtensions.contains(model.getId(), "com.5403008.196062")) {
                iconRes = R.mipmap.app_ufc;
            } else if (StringExtensions.contains(model.getTitle(), "Twitch")
                    || StringExtensions.contains(model.getId(), "tv.twitch.tv.starshot.lg")) {
                iconRes = R.mipmap.app_twitch;
            } else if (StringExtensions.contains(model.getTitle(), "Viettel TV")
                    || StringExtensions.contains(model.getId(), "com.viettel.tv")) {
                iconRes = R.mipmap.app_vietteltv;
            } else if (StringExtensions.contains(model.getTitle(), "VieON")
                    || StringExtensions.contains(model.getId(), "vieplay.vn")) {
                iconRes = R.mipmap.app_vieon;
            } else if (StringExtensions.contains(model.getTitle(), "Tennis TV")
                    || StringExtensions.contains(model.getId(), "com.deltatre.tennistv.lgapp")) {
                iconRes = R.mipmap.app_tennistv;
            } else if (StringExtensions.contains(model.getTitle(), "Galaxy Play")
                    || StringExtensions.contains(model.getId(), "vn.fimplus.movies")) {
                iconRes = R.mipmap.app_galaxyplay;
            } else if (StringExtensions.contains(model.getTitle(), "MyTV Net")
                    || StringExtensions.contains(model.getId(), "vnpt.mytvnet.app")) {
                iconRes = R.mipmap.app_mytvnet;
            } else if (StringExtensions.contains(model.getTitle(), "MyTV")
                    || StringExtensions.contains(model.getId(), "com.mytvb2c.app")) {
                iconRes = R.mipmap.app_mytv;
            } else if (StringExtensions.contains(model.getId(), "com.apple.appletv")) {
                // Apple TV and Disney are matched on the id alone; their titles are not tested.
                iconRes = R.mipmap.app_apple_tv;
            } else if (StringExtensions.contains(model.getId(), "com.disney.disneyplus-prod")) {
                iconRes = R.mipmap.app_disney;
            } else {
                // An unrecognized app without a URL ends up with no icon of either kind.
                iconRes = null;
            }
        } else {
            iconRes = null;
        }
        viewModel.iconRes.k(iconRes);
        // False only when there is neither a URL nor a bundled match.
        viewModel.hasIcon.k(model.getIcon() != null || iconRes != null);
        // iconRes is also null whenever an icon URL exists, so those rows get a background color
        // too.
        if (iconRes == null) {
            // Without any icon, pick a background color from the title length
            g0_2 backgroundColorRes = viewModel.backgroundColorRes;
            int colorRes;
            // length() % 10 is always 0..9, so default only covers 9. For example, "Netflix" (7
            // chars) gives app_background_7 and an empty title gives app_background_0. A null
            // title throws NullPointerException here.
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
                    colorRes = R.color.app_background_9;
                    break;
            }
            backgroundColorRes.k(colorRes);
        }
        // The star follows isFavorite only at bind time, so a changed favorite shows only after
        // the row is bound again.
        viewModel.favoriteIconRes.k(model.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);

        RecyclerItemLgAppBinding bindingImpl = (RecyclerItemLgAppBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            // 0x100 marks the viewModel field; the constructor uses 0x80 for the listener.
            bindingImpl.dirtyFlags |= 0x100L;
        }
        bindingImpl.e0(23);
        bindingImpl.S0();
    }
}
