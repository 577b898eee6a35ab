/*
 * Resolves Android data binding objects for this app's layouts. A layout resource id is first
 * turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches
 * on that index, checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding class around the view. Layouts missing from the table yield null,
 * and collectDependencies supplies one further mapper from the data binding base adapters library.
 * getLayoutId maps a tag string back to an R.layout id by reflection, and convertBrIdToString
 * turns a BR id into its name using a fixed array.
 */
package solmenia.app.tvremote;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppIconItemBinding;
import app.binding.ButtonImageBinding;
import app.binding.CardActionBindingImpl;
import app.binding.CardImageBinding;
import app.binding.CardItemBinding;
import app.binding.CardItemBinding2;
import app.binding.ChannelCardBindingImpl;
import app.binding.ClickableIconBindingImpl;
import app.binding.ConnectBinding;
import app.binding.ConstraintBinding;
import app.binding.FragmentAudiosBinding;
import app.binding.FragmentRemoteBinding;
import app.binding.FragmentSongAlbumsBinding;
import app.binding.FragmentSongArtistsBinding;
import app.binding.ImageCardBinding;
import app.binding.ImageItemBindingImpl;
import app.binding.ItemBinding;
import app.binding.ListBindingImpl;
import app.binding.ListLoadingBindingImpl;
import app.binding.LoadingListBinding;
import app.binding.LoadingStatusBinding;
import app.binding.MainActivityBindingImpl;
import app.binding.NoticeDialogBinding;
import app.binding.NativeAdBinding2;
import app.binding.PaywallBinding;
import app.binding.PlaybackControlBinding;
import app.binding.PlayerControlsBinding;
import app.binding.ProgressBarBindingImpl;
import app.binding.ProgressListBindingImpl;
import app.binding.PurchaseDialogBinding;
import app.binding.ReasonItemBinding;
import app.binding.ReasonItemBinding2;
import app.binding.ReasonsBindingImpl;
import app.binding.RecyclerHeaderBindingImpl;
import app.binding.RecyclerItemGoogleDriveBinding;
import app.binding.RecyclerItemLgAppBinding;
import app.binding.RecyclerItemM3uitemBinding;
import app.binding.RecyclerItemYoutubeBinding;
import app.binding.RemoteControlBinding;
import app.binding.RemoteControlBindingImpl;
import app.binding.RemoteControlBinding3;
import app.binding.RemoteMainBinding;
import app.binding.SegmentedModeBindingImpl;
import app.binding.SettingsBinding2;
import app.binding.SignInAltBindingImpl;
import app.binding.SignInBindingImpl;
import app.binding.SimpleLayoutBinding;
import app.binding.SubscriptionPlansBindingImpl;
import app.binding.TabPagerBindingImpl;
import app.binding.TabsBinding;
import app.binding.TitleBindingImpl;
import app.binding.ActionItemBinding;

import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

/**
 * Holds no instance fields, so every method answers only from its arguments and the two static
 * tables; which instance is used makes no difference to any result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices run from 1 to 52 with no gaps, and 0 is never used because SparseIntArray.get
     * returns 0 for a missing key; that is how getDataBinder, the View[] overload and getLayoutId
     * tell an unknown layout from a known one. Each constant must equal the bare number stored for
     * its layout in the static block, since the switch reads these constants while the table is
     * filled with literals.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYSLIDEPHOTO = 2;
    private static final int LAYOUT_ACTIVITYUPGRADEPREMIUM = 3;
    private static final int LAYOUT_ACTIVITYUPGRADEPREMIUMOPTIONS = 4;
    private static final int LAYOUT_ACTIVITYUPGRADEPREMIUMSWITCH = 5;
    private static final int LAYOUT_CONTENTMAIN = 6;
    private static final int LAYOUT_FRAGMENTALLALBUM = 7;
    private static final int LAYOUT_FRAGMENTALLMEDIA = 8;
    private static final int LAYOUT_FRAGMENTAPPS = 9;
    private static final int LAYOUT_FRAGMENTAUDIOS = 10;
    private static final int LAYOUT_FRAGMENTCASTCONTROL = 11;
    private static final int LAYOUT_FRAGMENTCASTS = 12;
    private static final int LAYOUT_FRAGMENTDEVICELISTDIALOG = 13;
    private static final int LAYOUT_FRAGMENTGOOGLEDRIVE = 14;
    private static final int LAYOUT_FRAGMENTGOOGLEPHOTOS = 15;
    private static final int LAYOUT_FRAGMENTIMAGEONLINE = 16;
    private static final int LAYOUT_FRAGMENTIPTV = 17;
    private static final int LAYOUT_FRAGMENTIPTVCHANNELS = 18;
    private static final int LAYOUT_FRAGMENTPHOTOS = 19;
    private static final int LAYOUT_FRAGMENTREMOTE = 20;
    private static final int LAYOUT_FRAGMENTSCREENMIRROR = 21;
    private static final int LAYOUT_FRAGMENTSETTINGS = 22;
    private static final int LAYOUT_FRAGMENTSONGALBUMS = 23;
    private static final int LAYOUT_FRAGMENTSONGARTISTS = 24;
    private static final int LAYOUT_FRAGMENTSONGS = 25;
    private static final int LAYOUT_FRAGMENTTUTORIALENABLEADBDIALOG = 26;
    private static final int LAYOUT_FRAGMENTVIDEOS = 27;
    private static final int LAYOUT_FRAGMENTYOUTUBE = 28;
    private static final int LAYOUT_RECYCLERITEMALBUM = 29;
    private static final int LAYOUT_RECYCLERITEMANDROIDTVAPP = 30;
    private static final int LAYOUT_RECYCLERITEMDEVICE = 31;
    private static final int LAYOUT_RECYCLERITEMFIRETVAPP = 32;
    private static final int LAYOUT_RECYCLERITEMGOOGLEDRIVE = 33;
    private static final int LAYOUT_RECYCLERITEMHEADER = 34;
    private static final int LAYOUT_RECYCLERITEMIPTV = 35;
    private static final int LAYOUT_RECYCLERITEMLGAPP = 36;
    private static final int LAYOUT_RECYCLERITEMM3UITEM = 37;
    private static final int LAYOUT_RECYCLERITEMMEDIA = 38;
    private static final int LAYOUT_RECYCLERITEMNATIVEAD = 39;
    private static final int LAYOUT_RECYCLERITEMPROGRESSLOADING = 40;
    private static final int LAYOUT_RECYCLERITEMROKUCHANNEL = 41;
    private static final int LAYOUT_RECYCLERITEMSLIDE = 42;
    private static final int LAYOUT_RECYCLERITEMSONG = 43;
    private static final int LAYOUT_RECYCLERITEMSONGALBUM = 44;
    private static final int LAYOUT_RECYCLERITEMSONGARTIST = 45;
    private static final int LAYOUT_RECYCLERITEMSONYAPP = 46;
    private static final int LAYOUT_RECYCLERITEMSSAPP = 47;
    private static final int LAYOUT_RECYCLERITEMVIZIOAPP = 48;
    private static final int LAYOUT_RECYCLERITEMYOUTUBE = 49;
    private static final int LAYOUT_REMOTECOMBINELAYOUT = 50;
    private static final int LAYOUT_REMOTEFIRETVLAYOUT = 51;
    /**
     * 52 is both the highest index and the number of entries, which is also the initial capacity
     * given to the lookup table below, so filling it never has to grow the array.
     */
    private static final int LAYOUT_REMOTEROKULAYOUT = 52;
    // Maps layout resource ids to the local indices used below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

    static {
        // Keys are R.layout resource ids and values are the local indices. For example,
        // R.layout.fragment_remote is stored with 20, which LAYOUT_FRAGMENTREMOTE names in the
        // switch. Adding a layout takes a constant, a put here and a case in getDataBinder: a put
        // without a case makes the switch fall out to null, and a case without a put is never
        // reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slide_photo, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_premium, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_premium_options, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_premium_switch, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_album, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_media, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audios, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cast_control, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_casts, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list_dialog, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_drive, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_photos, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_online, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iptv, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iptv_channels, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_mirror, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_albums, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_artists, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_songs, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_enable_adb_dialog, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_album, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_androidtv_app, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_device, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_firetv_app, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_google_drive, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_header, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_iptv, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_lg_app, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_m3uitem, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_media, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_native_ad, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_progress_loading, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_roku_channel, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_slide, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_song, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_song_album, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_song_artist, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_sony_app, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_ss_app, 47);
        // Index 48 registers recycler_item_garralia_app; the case that handles 48 checks that same
        // layout's tag, so the pairing follows the number and the layout name, not the constant's
        // name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_garralia_app, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_youtube, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_combine_layout, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_firetv_layout, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_roku_layout, 52);
    }

    /**
     * Lists the other mappers to be consulted alongside this one; here that is only the mapper
     * from the data binding base adapters library.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A fresh base adapters mapper is created on each call; nothing is cached in this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. The layout id is mapped to its
     * local index; for ids missing from the table the index is 0 and the method returns null
     * without reading the view. For a known layout the root view's tag must be present and must
     * equal that layout's "layout/<name>_0" string. A null tag gives a RuntimeException and any
     * other mismatch gives an IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Needed because SparseIntArray.get yields 0 for unknown keys, and no stored index is 0 or
        // negative.
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known, so views of unknown layouts are never
            // required to carry one.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every index from 1 to 52 has its own case, and each case either returns a new
            // binding or throws, so control never leaves the switch normally.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // Example: R.layout.activity_main gives 1, so the tag must be exactly
                    // "layout/activity_main_0". The literal is the receiver of equals, so a tag
                    // object of another type compares false and reaches the throw below instead of
                    // failing with a cast.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBindingImpl(view);
                    }
                    // Intrinsics.stringPlus appends String.valueOf(tag), so the message shows the
                    // tag actually received. A tag belonging to a different layout, such as
                    // "layout/content_main_0" given with the activity_main id, ends up here.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_main is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSLIDEPHOTO: {
                    if ("layout/activity_slide_photo_0".equals(tag)) {
                        // The binding class for each layout is set by these pairings, not by
                        // matching names: activity_slide_photo is served by PlayerControlsBinding.
                        return new PlayerControlsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_slide_photo is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUPGRADEPREMIUM: {
                    if ("layout/activity_upgrade_premium_0".equals(tag)) {
                        return new PurchaseDialogBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_upgrade_premium is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUPGRADEPREMIUMOPTIONS: {
                    if ("layout/activity_upgrade_premium_options_0".equals(tag)) {
                        // The three activity_upgrade_premium layouts each get a different class
                        // (PurchaseDialogBinding, SubscriptionPlansBindingImpl, PaywallBinding),
                        // so the suffixed tags must not be mixed up between cases.
                        return new SubscriptionPlansBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_upgrade_premium_options is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYUPGRADEPREMIUMSWITCH: {
                    if ("layout/activity_upgrade_premium_switch_0".equals(tag)) {
                        return new PaywallBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_upgrade_premium_switch is invalid. Received: ", tag));
                }
                case  LAYOUT_CONTENTMAIN: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new ConstraintBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for content_main is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTALLALBUM: {
                    if ("layout/fragment_all_album_0".equals(tag)) {
                        return new LoadingListBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_all_album is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTALLMEDIA: {
                    if ("layout/fragment_all_media_0".equals(tag)) {
                        // fragment_all_album and fragment_all_media use different classes
                        // (LoadingListBinding above, ListLoadingBindingImpl here), so each case
                        // keeps its own constructor even though the layouts are similar.
                        return new ListLoadingBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_all_media is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAPPS: {
                    if ("layout/fragment_apps_0".equals(tag)) {
                        return new ConnectBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_apps is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAUDIOS: {
                    if ("layout/fragment_audios_0".equals(tag)) {
                        return new FragmentAudiosBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_audios is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCASTCONTROL: {
                    if ("layout/fragment_cast_control_0".equals(tag)) {
                        return new PlaybackControlBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_cast_control is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCASTS: {
                    if ("layout/fragment_casts_0".equals(tag)) {
                        return new RemoteMainBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_casts is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTDEVICELISTDIALOG: {
                    if ("layout/fragment_device_list_dialog_0".equals(tag)) {
                        // fragment_device_list_dialog is bound with NoticeDialogBinding; as in
                        // every case, the view passed in becomes the root of the new binding.
                        return new NoticeDialogBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_device_list_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTGOOGLEDRIVE: {
                    if ("layout/fragment_google_drive_0".equals(tag)) {
                        return new SignInBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_google_drive is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTGOOGLEPHOTOS: {
                    if ("layout/fragment_google_photos_0".equals(tag)) {
                        return new SignInAltBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_google_photos is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTIMAGEONLINE: {
                    if ("layout/fragment_image_online_0".equals(tag)) {
                        return new LoadingStatusBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_image_online is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTIPTV: {
                    if ("layout/fragment_iptv_0".equals(tag)) {
                        return new ReasonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_iptv is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTIPTVCHANNELS: {
                    if ("layout/fragment_iptv_channels_0".equals(tag)) {
                        // fragment_iptv and fragment_iptv_channels map to ReasonsBindingImpl and
                        // ProgressListBindingImpl respectively; each index keeps its own class.
                        return new ProgressListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_iptv_channels is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPHOTOS: {
                    if ("layout/fragment_photos_0".equals(tag)) {
                        return new TabsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_photos is invalid. Received: ", tag));
                }
                // Example: R.layout.fragment_remote maps to 20, and with the tag
                // "layout/fragment_remote_0" this case returns a FragmentRemoteBinding that wraps
                // the given view.
                case  LAYOUT_FRAGMENTREMOTE: {
                    if ("layout/fragment_remote_0".equals(tag)) {
                        return new FragmentRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSCREENMIRROR: {
                    if ("layout/fragment_screen_mirror_0".equals(tag)) {
                        return new SegmentedModeBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_screen_mirror is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        // fragment_settings is bound with SettingsBinding2; the class is chosen
                        // only by this case.
                        return new SettingsBinding2(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSONGALBUMS: {
                    if ("layout/fragment_song_albums_0".equals(tag)) {
                        return new FragmentSongAlbumsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_song_albums is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSONGARTISTS: {
                    if ("layout/fragment_song_artists_0".equals(tag)) {
                        return new FragmentSongArtistsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_song_artists is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSONGS: {
                    if ("layout/fragment_songs_0".equals(tag)) {
                        // fragment_songs is bound with RecyclerHeaderBindingImpl, while the header
                        // row layout recycler_item_header uses TitleBindingImpl further down;
                        // follow these pairings rather than the class names when changing a case.
                        return new RecyclerHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_songs is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTUTORIALENABLEADBDIALOG: {
                    if ("layout/fragment_tutorial_enable_adb_dialog_0".equals(tag)) {
                        return new SimpleLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_tutorial_enable_adb_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTVIDEOS: {
                    if ("layout/fragment_videos_0".equals(tag)) {
                        return new TabPagerBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_videos is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTYOUTUBE: {
                    if ("layout/fragment_youtube_0".equals(tag)) {
                        return new ListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_youtube is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMALBUM: {
                    if ("layout/recycler_item_album_0".equals(tag)) {
                        // The recycler_item_* cases from here on bind single list rows;
                        // recycler_item_album uses ReasonItemBinding and recycler_item_device uses
                        // ReasonItemBinding2.
                        return new ReasonItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_album is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMANDROIDTVAPP: {
                    if ("layout/recycler_item_androidtv_app_0".equals(tag)) {
                        return new CardActionBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_androidtv_app is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMDEVICE: {
                    if ("layout/recycler_item_device_0".equals(tag)) {
                        return new ReasonItemBinding2(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_device is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMFIRETVAPP: {
                    if ("layout/recycler_item_firetv_app_0".equals(tag)) {
                        return new ButtonImageBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_firetv_app is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMGOOGLEDRIVE: {
                    if ("layout/recycler_item_google_drive_0".equals(tag)) {
                        return new RecyclerItemGoogleDriveBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_google_drive is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMHEADER: {
                    if ("layout/recycler_item_header_0".equals(tag)) {
                        return new TitleBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_header is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMIPTV: {
                    if ("layout/recycler_item_iptv_0".equals(tag)) {
                        return new ItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_iptv is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMLGAPP: {
                    if ("layout/recycler_item_lg_app_0".equals(tag)) {
                        return new RecyclerItemLgAppBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_lg_app is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMM3UITEM: {
                    if ("layout/recycler_item_m3uitem_0".equals(tag)) {
                        return new RecyclerItemM3uitemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_m3uitem is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMMEDIA: {
                    if ("layout/recycler_item_media_0".equals(tag)) {
                        return new ClickableIconBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_media is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMNATIVEAD: {
                    if ("layout/recycler_item_native_ad_0".equals(tag)) {
                        // recycler_item_native_ad is bound with NativeAdBinding2, and its tag
                        // check works the same way as in every other case.
                        return new NativeAdBinding2(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_native_ad is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMPROGRESSLOADING: {
                    if ("layout/recycler_item_progress_loading_0".equals(tag)) {
                        return new ProgressBarBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_progress_loading is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMROKUCHANNEL: {
                    if ("layout/recycler_item_roku_channel_0".equals(tag)) {
                        // recycler_item_roku_channel is bound with AppIconItemBinding, a class no
                        // other case uses.
                        return new AppIconItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_roku_channel is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSLIDE: {
                    if ("layout/recycler_item_slide_0".equals(tag)) {
                        return new ImageCardBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_slide is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSONG: {
                    if ("layout/recycler_item_song_0".equals(tag)) {
                        return new CardImageBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_song is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSONGALBUM: {
                    if ("layout/recycler_item_song_album_0".equals(tag)) {
                        // recycler_item_song_album and recycler_item_song_artist map to
                        // ChannelCardBindingImpl and CardItemBinding; recycler_item_sony_app uses
                        // CardItemBinding2.
                        return new ChannelCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_song_album is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSONGARTIST: {
                    if ("layout/recycler_item_song_artist_0".equals(tag)) {
                        return new CardItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_song_artist is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSONYAPP: {
                    if ("layout/recycler_item_sony_app_0".equals(tag)) {
                        return new CardItemBinding2(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_sony_app is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMSSAPP: {
                    if ("layout/recycler_item_ss_app_0".equals(tag)) {
                        return new ImageItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_ss_app is invalid. Received: ", tag));
                }
                // This case is for index 48, and both its tag check and its error message use
                // recycler_item_garralia_app, the layout that index stands for in the static
                // block.
                case  LAYOUT_RECYCLERITEMVIZIOAPP: {
                    if ("layout/recycler_item_garralia_app_0".equals(tag)) {
                        return new ActionItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_garralia_app is invalid. Received: ", tag));
                }
                case  LAYOUT_RECYCLERITEMYOUTUBE: {
                    if ("layout/recycler_item_youtube_0".equals(tag)) {
                        return new RecyclerItemYoutubeBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for recycler_item_youtube is invalid. Received: ", tag));
                }
                case  LAYOUT_REMOTECOMBINELAYOUT: {
                    // The three remote_*_layout entries each get their own class
                    // (RemoteControlBinding, RemoteControlBindingImpl, RemoteControlBinding3). A
                    // tag for one of them, given with another's layout id, throws rather than
                    // building the wrong binding.
                    if ("layout/remote_combine_layout_0".equals(tag)) {
                        return new RemoteControlBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for remote_combine_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_REMOTEFIRETVLAYOUT: {
                    if ("layout/remote_firetv_layout_0".equals(tag)) {
                        return new RemoteControlBindingImpl(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for remote_firetv_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_REMOTEROKULAYOUT: {
                    if ("layout/remote_roku_layout_0".equals(tag)) {
                        return new RemoteControlBinding3(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for remote_roku_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the lookup returned 0, because each of the 52 cases above returns or
        // throws.
        return null;
    }

    /**
     * Handles layouts whose root is several views. An empty array gives null before any lookup.
     * For a layout in the table the first view's tag must be non-null or a RuntimeException is
     * thrown. Past that check every path returns null, so no binding object is built here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is inspected; no later element of the array is read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** Reads the layout name out of a root tag "layout/<name>_0" and returns its R.layout id. */
    @Override
    public int getLayoutId(String tag) {
        // Null tags and tags not shaped as "layout/<name>_0" give 0 before any reflection is
        // tried. The prefix is seven characters and the suffix two, so the substring below keeps
        // just the name: "layout/fragment_remote_0" yields "fragment_remote".
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // getField finds a public field of R.layout with that name, and getInt(null) reads it
            // as a static field. A name with no such field raises NoSuchFieldException, which the
            // catch below handles as a ReflectiveOperationException.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists but is not in INTERNAL_LAYOUT_ID_LOOKUP also gives 0, so only
            // the 52 layouts this mapper can bind are reported.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are turned into 0, the same result as a badly shaped tag, so
            // callers see one value for any tag that cannot be used.
            return 0;
        }
    }

    /** Names of the BR ids, indexed by id. */
    private static final String[] BR_NAMES = {"_all", "clickListener", "controlsEnabled",
        "muteEnabled", "powerOn", "swipeEnabled", "mouseEnabled", "showControls", "mediaEnabled",
        "touchpadOn", "buttonClickListener", "showHeader", "secondaryFlag", "navVisible",
        "volumeLevel", "titleText", "subtitleText", "statusText", "channelText", "inputText",
        "deviceName", "appLabel", "hintText", "viewModel"};

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name stored at position localId; ids below BR._all, or at or past the
        // array's 24 entries, give null. For example 23 yields "viewModel" and 24 yields null. The
        // array is read at the id itself, so each name must sit at the index equal to its BR id,
        // with "_all" first.
        return localId >= BR._all && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
