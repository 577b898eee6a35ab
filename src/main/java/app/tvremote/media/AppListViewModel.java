/*
 * Builds the app list for the connected TV and exposes its state as LiveData flags. loadApps picks
 * a source by testing CastSession in a fixed order. It then either answers from a cached list,
 * starts a fetch whose result goes to an AppListCallback, or copies a registry list into a field
 * and calls buildAppList. buildAppList matches that source against the favourites in PrefsStore
 * and fills favoriteApps and allApps. It then flattens them into displayItems with section titles
 * and, when native ads apply, one ad entry. Every buildAppList run first clears its three output
 * lists, so it can be repeated.
 */
package app.tvremote.media;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.WebOSTVService;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.models.AndroidTVApp;
import solmenia.app.tvremote.models.FavoriteApp;
import solmenia.app.tvremote.models.FireTVApp;
import solmenia.app.tvremote.models.LGApp;
import solmenia.app.tvremote.models.RokuChannel;
import solmenia.app.tvremote.models.SonyApp;
import solmenia.app.tvremote.models.SsApp;
import solmenia.app.tvremote.models.GarraliaApp;

import app.ads.AccountInfo;
import app.ads.AdManager;
import app.ads.PrefsStore;
import app.ads.RemoteConfigHolder;
import app.cast.CastSession;
import app.commands.AppState;
import app.commands.ListLoader;
import app.firetv.FireTvAppRegistry;
import app.pin.FetchSonyAppsCoroutine;
import app.pin.TvConnector;
import app.sony.api.AppLauncherConfig;
import app.garralia.pairing.LgAppRegistry;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import z4.AmazonLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import remote.connection.AndroidTVPairing;
import kotlinx.coroutines.CoroutineStart;
import rc.DeviceTypeChecks;
import kotlinx.coroutines.Dispatchers;
import x4.KeyCodeSender;
import webos.WebOsAppCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tv.remote.control.lg.R;

public final class AppListViewModel extends ViewModel {
    /**
     * Set to true at the end of every buildAppList run; this class only ever sets it to true.
     */
    public final MutableLiveData loadedFlag;
    /**
     * True when the chosen source has no apps. loadApps writes it for the mirror and DLNA sources,
     * the NetCast branch of buildAppList writes it, and so does the end of buildAppList when
     * disconnected or on the trackSamsung path.
     */
    public final MutableLiveData emptyFlag;
    /**
     * True only when buildAppList uses the native-ad layout; every other path that reaches the end
     * sets it false.
     */
    public final MutableLiveData hasFavoritesFlag;
    public final MutableLiveData busyFlag;
    // Whether a TV is connected; AppsFragment sets it from CastSession.device.
    public final MutableLiveData connectedFlag = new MutableLiveData(Boolean.FALSE);
    /**
     * selectedIndex and selectedCount both start at -1 rather than at a valid index.
     */
    public final MutableLiveData selectedIndex;
    public final MutableLiveData selectedCount;
    /**
     * Created with no value, so observers receive nothing until it is set.
     */
    public final MutableLiveData refreshFlag;
    /**
     * Read by the AirPlay branch of buildAppList as a list of RokuChannel.
     */
    public List unusedAppsA;
    /**
     * Read by the Dial-device branch of buildAppList.
     */
    public List lgApps;
    /**
     * Read by the WebSocket branch of buildAppList.
     */
    public List sonyApps;
    /**
     * Replaced by LgAppRegistry.apps when loadApps runs in mirror mode, and read by the mirror
     * branch of buildAppList.
     */
    public List garraliaApps;
    /**
     * Replaced by the AndroidTVPairing app list when loadApps runs in DLNA mode, and read by the
     * last branch of buildAppList.
     */
    public ArrayList androidTvApps;
    /**
     * Favourites matched in the last build, plus possibly the ad entry.
     */
    public final ArrayList favoriteApps;
    /**
     * Every app of the chosen source, plus the ad entry when no favourite matched.
     */
    public final ArrayList allApps;
    /**
     * Flat list for the UI, mixing String section titles, app objects and the ad entry.
     */
    public final ArrayList displayItems;

    public AppListViewModel() {
        Boolean bool = Boolean.FALSE;
        this.loadedFlag = new MutableLiveData(bool);
        this.emptyFlag = new MutableLiveData(bool);
        this.hasFavoritesFlag = new MutableLiveData(bool);
        this.busyFlag = new MutableLiveData(bool);
        Integer numValueOf = Integer.valueOf(-1);
        this.selectedIndex = new MutableLiveData(numValueOf);
        this.selectedCount = new MutableLiveData(numValueOf);
        this.refreshFlag = new MutableLiveData();
        this.unusedAppsA = new ArrayList();
        this.lgApps = new ArrayList();
        this.sonyApps = new ArrayList();
        this.garraliaApps = new ArrayList();
        this.androidTvApps = new ArrayList();
        this.favoriteApps = new ArrayList();
        this.allApps = new ArrayList();
        this.displayItems = new ArrayList();
    }

    /**
     * z forces a fresh fetch: a source that keeps a cached list reuses a non-empty cache only when
     * z is false.
     */
    public final void loadApps(boolean z) {
        Collection collection;
        // The device tests run in this order, so a device that passes several of them takes the
        // first branch it passes.
        if (CastSession.isAirPlayDevice()) {
            AppListCallback appListCallback = new AppListCallback(this, 0);
            // With z false and 3 channels in AppState.cachedApps, the callback gets those 3 and
            // nothing is fetched. An empty cache or z true starts the fetch below.
            if (!((Collection) AppState.cachedApps).isEmpty() && !z) {
                appListCallback.invoke(AppState.cachedApps);
                return;
            }
            // ListLoader fetches in a scope on the main dispatcher and hands its result to the
            // same callback; this branch does not call buildAppList itself.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ListLoader(appListCallback).invoke(continuation));
            return;
        }
        // For NetCast, a reload only asks FireTvAppRegistry for third-party packages and returns.
        // Without z, control falls through to buildAppList with the registry's current contents.
        if (CastSession.isNetCastDevice()) {
            if (z) {
                FireTvAppRegistry.listThirdPartyPackages();
                return;
            }
        } else if (CastSession.isDialDevice()) {
            boolean ready = KeyCodeSender.connected;
            AppListCallback appListCallback2 = new AppListCallback(this, 1);
            ConnectableDevice connectableDevice = CastSession.device;
            // With no device, or a device without a WebOSTVService capability, the callback gets
            // an empty list.
            WebOSTVService webOSTVService = connectableDevice != null ? (WebOSTVService) connectableDevice.getCapability(WebOSTVService.class) : null;
            if (webOSTVService == null) {
                appListCallback2.invoke(java.util.Collections.emptyList());
                return;
            } else {
                // KeyCodeSender.items serves as this source's cache, with the same reuse rule as
                // above.
                if (!((Collection) KeyCodeSender.items).isEmpty() && !z) {
                    appListCallback2.invoke(KeyCodeSender.items);
                    return;
                }
                // Asks the TV for its launch points; WebOsAppCallback passes the answer on to
                // appListCallback2.
                webOSTVService.getLaunchPoints(new WebOsAppCallback(appListCallback2));
                return;
            }
        } else {
            // With z, trackSamsung refreshes AmazonLauncher and returns. Without z, buildAppList
            // runs on AmazonLauncher.apps as they stand.
            if (CastSession.trackSamsung()) {
                if (z) {
                    AmazonLauncher.refresh(true);
                    return;
                }
            } else {
                if (CastSession.usingWebSocket) {
                    AppLauncherConfig appLauncherConfig = TvConnector.client;
                    AppListCallback appListCallback3 = new AppListCallback(this, 2);
                    ConnectableDevice connectableDevice2 = CastSession.device;
                    String ipAddress = connectableDevice2 != null ? connectableDevice2.getIpAddress() : null;
                    PrefsStore prefsStore = PrefsStore.instance;
                    Intrinsics.checkNotNull(prefsStore);
                    // Looks up the token registered for this device's IP. ipAddress, connectedIp
                    // and this token must all be present, or the callback gets an empty list.
                    String str = (String) prefsStore.getSonyRegisteredTokens().get(ipAddress);
                    String str2 = TvConnector.connectedIp;
                    if (ipAddress == null || str2 == null || str == null) {
                        appListCallback3.invoke(java.util.Collections.emptyList());
                        return;
                    } else {
                        if (!((Collection) TvConnector.pendingCommands).isEmpty() && !z) {
                            appListCallback3.invoke(TvConnector.pendingCommands);
                            return;
                        }
                        // The fetch uses TvConnector.connectedIp, not the device IP, with the
                        // stored token. The coroutine is launched first and the analytics event is
                        // logged after it, without waiting.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchSonyAppsCoroutine(str2, str, appListCallback3, null).invoke(scope, continuation));
                        // The event name is exactly 20 characters long, so taking at most 20 keeps
                        // it whole.
                        String strZzGetInstalledApp = "zz_get_installed_app".substring(0, Math.min(40, 20));
                        Intrinsics.checkNotNullExpressionValue(strZzGetInstalledApp, "this as java.lang.String…ing(startIndex, endIndex)");
                        Bundle bundle = new Bundle();
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                        // Throws UninitializedPropertyAccessException when analytics was never
                        // set, and by then the fetch has already been launched.
                        if (firebaseAnalytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent(strZzGetInstalledApp, bundle);
                        return;
                    }
                }
                // Neither mirror nor DLNA: builds at once and prints and swallows any exception,
                // so loadApps returns normally even if the build stops partway.
                if (!CastSession.usingMirror) {
                    if (!CastSession.usingDlna) {
                        try {
                            buildAppList();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // DLNA stores the pairing's own list reference in androidTvApps, so later
                    // changes to that list show up in the next build.
                    ArrayList<AndroidTVApp> arrayList = AndroidTVPairing.getInstance().apps;
                    Intrinsics.checkNotNullExpressionValue(arrayList, "getInstance().apps");
                    this.androidTvApps = arrayList;
                    collection = arrayList;
                } else {
                    // Mirror mode stores LgAppRegistry's list reference in the same way.
                    List list = LgAppRegistry.apps;
                    this.garraliaApps = list;
                    collection = list;
                }
                // emptyFlag comes from the list just taken, before the build runs.
                this.emptyFlag.setValue(Boolean.valueOf(collection.isEmpty()));
            }
        }
        // Reached from the NetCast and trackSamsung paths when z is false, and after the mirror
        // and DLNA copies.
        buildAppList();
    }

    /**
     * Rebuilds all three output lists for the current device. A favourite matches an app only when
     * both the app's id-like field and its display name equal the favourite's id and name.
     */
    public final void buildAppList() {
        this.favoriteApps.clear();
        this.allApps.clear();
        this.displayItems.clear();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        // Default section titles; only the AirPlay branch swaps them for channel titles.
        String string = RemoteApplication.instance.getString(R.string.favorite_apps);
        Intrinsics.checkNotNullExpressionValue(string, "RemoteApplication.instan…g(R.string.favorite_apps)");
        String string2 = RemoteApplication.instance.getString(R.string.all_apps);
        Intrinsics.checkNotNullExpressionValue(string2, "RemoteApplication.instan…String(R.string.all_apps)");
        PrefsStore prefsStore = PrefsStore.instance;
        Intrinsics.checkNotNull(prefsStore);
        List favoriteApps = prefsStore.getFavoriteApps();
        // A missing favourites preference counts as none, so every app lands only in allApps.
        if (favoriteApps == null) {
            favoriteApps = new ArrayList();
        }
        // With no device nothing is added, and the run goes straight to the titles and flags with
        // empty lists.
        if (CastSession.device != null) {
            ConnectableDevice connectableDevice = CastSession.device;
            // These branches test the device through DeviceTypeChecks, while loadApps uses
            // CastSession's own tests. Each matching loop also marks the app it finds as
            // favourite.
            boolean z = connectableDevice != null ? DeviceTypeChecks.isAirPlayDevice(connectableDevice) : false;
            MutableLiveData emptyFlag = this.emptyFlag;
            if (z) {
                for (RokuChannel rokuChannel : (List<RokuChannel>) this.unusedAppsA) {
                    // An app that matches more than one stored favourite is added once per match.
                    for (FavoriteApp favoriteApp : (List<FavoriteApp>) favoriteApps) {
                        if (Intrinsics.areEqual(rokuChannel.getId(), favoriteApp.getId()) && Intrinsics.areEqual(rokuChannel.getName(), favoriteApp.getName())) {
                            rokuChannel.setFavorite(true);
                            this.favoriteApps.add(rokuChannel);
                        }
                    }
                }
                this.allApps.addAll(this.unusedAppsA);
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                string = RemoteApplication.instance.getString(R.string.favorite_channels);
                Intrinsics.checkNotNullExpressionValue(string, "RemoteApplication.instan…string.favorite_channels)");
                string2 = RemoteApplication.instance.getString(R.string.all_channels);
                Intrinsics.checkNotNullExpressionValue(string2, "RemoteApplication.instan…ng(R.string.all_channels)");
            } else {
                ConnectableDevice connectableDevice2 = CastSession.device;
                boolean zIsFireTv = connectableDevice2 != null ? DeviceTypeChecks.isNetCastDevice(connectableDevice2) : false;
                if (zIsFireTv) {
                    // Fire TV apps match on their package name.
                    for (FireTVApp fireTVApp : (ArrayList<FireTVApp>) FireTvAppRegistry.installedApps) {
                        for (FavoriteApp favoriteApp2 : (List<FavoriteApp>) favoriteApps) {
                            if (Intrinsics.areEqual(fireTVApp.getPackageName(), favoriteApp2.getId()) && Intrinsics.areEqual(fireTVApp.getName(), favoriteApp2.getName())) {
                                fireTVApp.setFavorite(true);
                                this.favoriteApps.add(fireTVApp);
                            }
                        }
                    }
                    ArrayList arrayList3 = FireTvAppRegistry.installedApps;
                    this.allApps.addAll(arrayList3);
                    // NetCast is the only device branch here that sets emptyFlag itself.
                    emptyFlag.setValue(Boolean.valueOf(arrayList3.isEmpty()));
                } else {
                    ConnectableDevice connectableDevice3 = CastSession.device;
                    boolean zIsLg = connectableDevice3 != null ? DeviceTypeChecks.isDialDevice(connectableDevice3) : false;
                    if (zIsLg) {
                        for (LGApp lGApp : (List<LGApp>) this.lgApps) {
                            for (FavoriteApp favoriteApp3 : (List<FavoriteApp>) favoriteApps) {
                                if (Intrinsics.areEqual(lGApp.getId(), favoriteApp3.getId()) && Intrinsics.areEqual(lGApp.getTitle(), favoriteApp3.getName())) {
                                    lGApp.setFavorite(true);
                                    this.favoriteApps.add(lGApp);
                                }
                            }
                        }
                        this.allApps.addAll(this.lgApps);
                    } else if (CastSession.usingWebSocket) {
                        for (SonyApp sonyApp : (List<SonyApp>) this.sonyApps) {
                            for (FavoriteApp favoriteApp4 : (List<FavoriteApp>) favoriteApps) {
                                // Sony apps match on their URI.
                                if (Intrinsics.areEqual(sonyApp.getUri(), favoriteApp4.getId()) && Intrinsics.areEqual(sonyApp.getTitle(), favoriteApp4.getName())) {
                                    sonyApp.setFavorite(true);
                                    this.favoriteApps.add(sonyApp);
                                }
                            }
                        }
                        this.allApps.addAll(this.sonyApps);
                    } else if (CastSession.usingMirror) {
                        for (GarraliaApp garraliaApp : (List<GarraliaApp>) this.garraliaApps) {
                            for (FavoriteApp favoriteApp5 : (List<FavoriteApp>) favoriteApps) {
                                if (Intrinsics.areEqual(garraliaApp.getAppId(), favoriteApp5.getId()) && Intrinsics.areEqual(garraliaApp.getName(), favoriteApp5.getName())) {
                                    garraliaApp.setFavorite(true);
                                    this.favoriteApps.add(garraliaApp);
                                }
                            }
                        }
                        this.allApps.addAll(this.garraliaApps);
                    } else if (!CastSession.usingDlna) {
                        for (SsApp ssApp : (ArrayList<SsApp>) AmazonLauncher.apps) {
                            for (FavoriteApp favoriteApp6 : (List<FavoriteApp>) favoriteApps) {
                                if (Intrinsics.areEqual(ssApp.getAppId(), favoriteApp6.getId()) && Intrinsics.areEqual(ssApp.getName(), favoriteApp6.getName())) {
                                    ssApp.setFavorite(true);
                                    this.favoriteApps.add(ssApp);
                                }
                            }
                        }
                        this.allApps.addAll(AmazonLauncher.apps);
                    } else {
                        for (AndroidTVApp androidTVApp : (ArrayList<AndroidTVApp>) this.androidTvApps) {
                            for (FavoriteApp favoriteApp7 : (List<FavoriteApp>) favoriteApps) {
                                // Android TV apps match on their link.
                                if (Intrinsics.areEqual(androidTVApp.getLink(), favoriteApp7.getId()) && Intrinsics.areEqual(androidTVApp.getName(), favoriteApp7.getName())) {
                                    androidTVApp.setFavorite(true);
                                    this.favoriteApps.add(androidTVApp);
                                }
                            }
                        }
                        this.allApps.addAll(this.androidTvApps);
                    }
                }
            }
        }
        AdManager adManager = AdManager.instance;
        // Native ads need AdManager, RemoteConfigHolder and AccountInfo instances, at least one
        // entry in pendingListeners, and no premium. If any of these fails, the run falls to the
        // plain layout at the end.
        if (adManager != null && RemoteConfigHolder.companion.getInstance() != null) {
            var accountInfo = AccountInfo.instance;
            if (accountInfo != null) {
                AdManager adManager2 = AdManager.instance;
                Intrinsics.checkNotNull(adManager2);
                if (!adManager2.pendingListeners.isEmpty() && !AccountInfo.hasPremium()) {
                    RemoteConfigHolder remoteConfigHolder = RemoteConfigHolder.companion.getInstance();
                    Intrinsics.checkNotNull(remoteConfigHolder);
                    // showNativeAds chooses between the ad layout and the plain layout in the else
                    // branch.
                    if (remoteConfigHolder.showNativeAds) {
                        this.hasFavoritesFlag.setValue(Boolean.TRUE);
                        // The ad goes first in a list shorter than 3 and at index 3 otherwise.
                        // With favourites f1, f2 the items read title, ad, f1, f2; with f1 to f4
                        // they read title, f1, f2, f3, ad, f4.
                        if (!this.favoriteApps.isEmpty()) {
                            this.displayItems.add(string);
                            if (this.favoriteApps.size() < 3) {
                                ArrayList arrayList6 = this.favoriteApps;
                                AdManager adManager3 = AdManager.instance;
                                Intrinsics.checkNotNull(adManager3);
                                arrayList6.add(0, adManager3.pendingListeners.get(0));
                            } else {
                                ArrayList arrayList7 = this.favoriteApps;
                                AdManager adManager4 = AdManager.instance;
                                Intrinsics.checkNotNull(adManager4);
                                arrayList7.add(3, adManager4.pendingListeners.get(0));
                            }
                            this.displayItems.addAll(this.favoriteApps);
                        }
                        // The ad already went into any non-empty favourites list, so allApps gets
                        // it, by the same index rule, only when no favourite matched.
                        if (this.favoriteApps.isEmpty()) {
                            if (this.allApps.size() < 3) {
                                ArrayList arrayList8 = this.allApps;
                                AdManager adManager5 = AdManager.instance;
                                Intrinsics.checkNotNull(adManager5);
                                arrayList8.add(0, adManager5.pendingListeners.get(0));
                            } else {
                                ArrayList arrayList9 = this.allApps;
                                AdManager adManager6 = AdManager.instance;
                                Intrinsics.checkNotNull(adManager6);
                                arrayList9.add(3, adManager6.pendingListeners.get(0));
                            }
                        }
                        // The all-apps title appears only when allApps holds more than one item.
                        // With no apps and no favourites, allApps is just the ad, so displayItems
                        // is that one entry without a title.
                        if (this.allApps.size() > 1) {
                            this.displayItems.add(string2);
                            this.displayItems.addAll(this.allApps);
                        } else {
                            this.displayItems.addAll(this.allApps);
                        }
                    } else {
                        this.hasFavoritesFlag.setValue(Boolean.FALSE);
                        if (!this.favoriteApps.isEmpty()) {
                            this.displayItems.add(string);
                            this.displayItems.addAll(this.favoriteApps);
                        }
                        if (!this.allApps.isEmpty()) {
                            this.displayItems.add(string2);
                            this.displayItems.addAll(this.allApps);
                        }
                    }
                    // emptyFlag is written only when disconnected or on the trackSamsung path. It
                    // is then true when disconnected or when AmazonLauncher.apps is empty,
                    // whichever source was built.
                    if (!CastSession.isConnected() || CastSession.trackSamsung()) {
                        this.emptyFlag.setValue(Boolean.valueOf(!CastSession.isConnected() || AmazonLauncher.apps.isEmpty()));
                    }
                    // loadedFlag turns true only after displayItems is complete, so observers read
                    // a finished list.
                    this.loadedFlag.setValue(Boolean.TRUE);
                    return;
                }
            }
        }
        // Plain layout: each section and its title appear only when that list has items, and no ad
        // is added.
        this.hasFavoritesFlag.setValue(Boolean.FALSE);
        if (!this.favoriteApps.isEmpty()) {
            this.displayItems.add(string);
            this.displayItems.addAll(this.favoriteApps);
        }
        if (!this.allApps.isEmpty()) {
            this.displayItems.add(string2);
            this.displayItems.addAll(this.allApps);
        }
        if (!CastSession.isConnected() || CastSession.trackSamsung()) {
            this.emptyFlag.setValue(Boolean.valueOf(!CastSession.isConnected() || AmazonLauncher.apps.isEmpty()));
        }
        this.loadedFlag.setValue(Boolean.TRUE);
    }
}
