/*
 * Reacts to an ad finishing for one of three screens, and kindIdx decides what target is cast to:
 * 0 means a SlidePhotoActivity, 1 a CastControlFragment, and any other value a
 * ScreenMirrorFragment. onAdProceed carries out the action the ad was gating, such as opening an
 * upgrade screen or starting mirroring. onAdClosed preloads the next ad or decides how mirroring
 * starts. target and kindIdx must agree, since each branch casts target without checking.
 */
package app.remote.handlers

import ads.AdPreloader
import solmenia.app.tvremote.application.RemoteApplication
import android.content.Intent
import android.os.Bundle
import app.cast.CastSession as ConnectionManager
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.activities.SlidePhotoActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumOptionsActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumSwitchActivity
import solmenia.app.tvremote.ui.fragments.castcontrol.CastControlFragment
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import mirror.MirrorCallback
import tv.remote.control.lg.R
import app.ads.AdCallback
import app.ads.AdManager
import app.ads.RemoteConfigHolder

/**
 * Ad callbacks for SlidePhotoActivity (kind 0), CastControlFragment (kind 1) and
 * ScreenMirrorFragment (kind 2); also acts as a flow built from [target].
 */
class ActionRunner(
    val target: Any,
    val kindIdx: Int
) : AdCallback {

    constructor(block: Function2<*, *, *>) : this(block, 2)

    // Flow collection (kinds 0-2): library internals moved to ActionRunnerLibraryInternals.kt, left out of the build, see README

    override fun onAdProceed() {
        when (kindIdx) {
            0 -> {
                // SlidePhotoActivity: open the upgrade screen chosen by remote config
                val remoteConfig = RemoteConfigHolder.instance!!
                val timeBetweenFullAds = remoteConfig.upgradeDesignType
                // upgradeDesignType selects the screen: 1 opens the options screen, 2 the switch
                // screen, any other value the default upgrade screen.
                val intent = if (timeBetweenFullAds == 1L) {
                    Intent(target as SlidePhotoActivity, UpgradePremiumOptionsActivity::class.java)
                } else if (timeBetweenFullAds == 2L) {
                    Intent(target as SlidePhotoActivity, UpgradePremiumSwitchActivity::class.java)
                } else {
                    Intent(target as SlidePhotoActivity, UpgradePremiumActivity::class.java)
                }
                (target as SlidePhotoActivity).startActivity(intent)
                // Must follow startActivity, because the slide-up animation applies to the
                // transition just started; target is already smart-cast here.
                target.overridePendingTransition(R.anim.slide_up, R.anim.stay)
                // Records the ad display time, and is skipped without error when AdManager has no
                // instance.
                AdManager.instance?.updateLastShownTime()
            }
            1 -> {
                // CastControlFragment: log the event and show the upgrade screen
                val fragment = target as CastControlFragment
                // Runs only while the fragment is attached to a live activity, so requireActivity
                // below cannot throw.
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val eventName = "zz_show_upgrade_instead"
                    val params = Bundle()
                    val analytics = RemoteApplication.instance.firebaseAnalytics
                    analytics.logEvent(eventName, params)
                    (fragment.requireActivity() as? MainActivity)?.showUpgradePremium()
                    AdManager.instance?.updateLastShownTime()
                }
            }
            else -> {
                // ScreenMirrorFragment: start mirroring and re-enable the button
                val fragment = target as ScreenMirrorFragment
                if (fragment.listener != null) {
                    (fragment.listener as MainActivity).startMirroring()
                }
                val binding = fragment.binding
                // Re-enabled whether or not a listener exists.
                binding.secondButton.isEnabled = true
            }
        }
    }

    override fun onAdClosed() {
        when (kindIdx) {
            // Preloads the next ad; on the CastControlFragment path this happens only while its
            // activity is alive.
            0 -> AdPreloader.load(target as SlidePhotoActivity, null)
            1 -> {
                val fragment = target as CastControlFragment
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    AdPreloader.load(fragment.requireActivity(), null)
                }
            }
            else -> {
                val fragment = target as ScreenMirrorFragment
                // The button is re-enabled before either mirroring path runs.
                fragment.binding.secondButton.isEnabled = true
                val device = ConnectionManager.device
                // The fragment starts mirroring itself only when a device is known, it is AirPlay,
                // mirroring has not started and retryCount is exactly 1. For example, retryCount 0
                // or 2, or a null device, falls through to MainActivity.startMirroring instead.
                if ((if (device == null) false else rc.DeviceTypeChecks.isAirPlayDevice(device)) &&
                    !fragment.isStarted && ConnectionManager.retryCount == 1
                ) {
                    fragment.startMirroring(MirrorCallback(fragment, 0))
                } else {
                    val host = fragment.listener
                    if (host != null) {
                        (host as MainActivity).startMirroring()
                    }
                }
            }
        }
    }
}
