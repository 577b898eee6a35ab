package solmenia.app.tvremote.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activities.LaunchAdsActivity
import java.util.Date
import app.ads.AdManager
import app.ads.AppOpenContentCallback
import app.ads.AppOpenLoadCallback
import app.ads.AccountInfo
import app.ads.RemoteConfigHolder

/**
 * Registers itself in init for activity callbacks and with n0_2.k.g.a, so constructing it is
 * enough to make it active.
 */
class AppOpenManager(myApplication: RemoteApplication) :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    @JvmField
    var appOpenAd: AppOpenAd? =
        null
    private lateinit var loadCallback: AppOpenLoadCallback
    @JvmField
    val application: RemoteApplication
    private var currentActivity: Activity? = null
    @JvmField
    var loadTime: Long = 0

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable(callback: (() -> Unit)? = null) {
        val adIsNotShowing = !isShowingAd
        val premiumStatus = AccountInfo.Companion
        // A null premium instance makes this false, so no ad is shown until that status exists.
        val notBuyPremium = premiumStatus.getInstance() != null && AccountInfo.hasPremium().not()
        val isAdAvailable = adIsNotShowing && this.isAdAvailable
        val adManager = AdManager.instance

        // If any check fails, a load is started and the callback runs at once, so the caller never
        // waits on an ad.
        if (adManager == null || !adManager.isCooldownOver() || !isAdAvailable || !notBuyPremium) {
            loadAd()
            callback?.invoke()
            return
        }

        // With no tracked activity this returns without loading or invoking the callback.
        val currentActivity = currentActivity ?: return
        val fullScreenContentCallback: FullScreenContentCallback =
            AppOpenContentCallback(this, callback)

        AdManager.instance!!.updateLastShownTime()
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd!!.show(currentActivity)

        val s = "zz_show_app_open_ads"
        // Firebase event names are capped at 40 characters; this 20-character name passes
        // unchanged.
        val nameLastIndex = s.length.coerceAtMost(40)
        RemoteApplication.instance.firebaseAnalytics.logEvent(s.substring(0, nameLastIndex), Bundle())
    }


    /**
     * Creates and returns ad request.
     */
    private val adRequest: AdRequest
        get() {
            return AdRequest.Builder().build()
        }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: loaded at 10:00, checked at 13:59 gives 3h59m < 4h, so true; at 14:00 it is
        // false.
        val dateDifference: Long = date.time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    override fun onStart(owner: LifecycleOwner) {
        val currentActivity = currentActivity
        // On LaunchAdsActivity with a ready ad, lastShownTime is reset and nothing is shown here.
        if (currentActivity is LaunchAdsActivity && isAdAvailable) {
            AdManager.instance?.lastShownTime = 0L
            if (isAdAvailable.not()) loadAd()

            return
        }

        this.showAdIfAvailable()
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }


    init {
        application = myApplication
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * Request an ad.
     */
    fun loadAd() {
        // Do not load an ad if there is an unused one or ads are not to be shown
        val premiumStatus = AccountInfo.Companion
        // Skips loading when an unexpired ad exists, the premium instance is null, or a_2.v
        // reports true.
        if (isAdAvailable || premiumStatus.getInstance() == null || AccountInfo.hasPremium()
        )
            return

        // Each request gets a new callback that replaces the previous one in this field.
        loadCallback =
            AppOpenLoadCallback(this)
        // The !! throws if the remote config holder has not been created.
        val remoteConfig = RemoteConfigHolder.getInstance()!!
        AppOpenAd.load(
            application, remoteConfig.appOpenAdsId, adRequest,
            loadCallback)
    }

    private val date: Date
        /** Get date for loaded ad  */
        get() {
            return Date()
        }

    companion object {
        /**
         * Kept in the companion, so every instance shares the same showing flag.
         */
        @JvmField
        var isShowingAd = false
    }
}
