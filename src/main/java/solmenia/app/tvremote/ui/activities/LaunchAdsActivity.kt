/*
 * A launch screen that starts the remote config fetch, initializes Mobile Ads and a single
 * AdManager, creates an AppOpenManager, requests an in-app review flow and starts Connect SDK
 * device discovery before opening MainActivity. If preferAdmobOverIap is false, onCreate finishes
 * at once. Otherwise onResume begins proceedWhenReady, which waits for an app-open ad before
 * moving on. onPause drops pending retries, so the count restarts at 0 each time the screen
 * returns.
 */
package solmenia.app.tvremote.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider
import com.connectsdk.service.AndroidService
import com.connectsdk.service.CastService
import com.connectsdk.service.DIALService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.NewAndroidService
import com.connectsdk.service.RokuService
import com.connectsdk.service.VizioService
import com.connectsdk.service.WebOSTVService
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.play.core.review.ReviewManagerFactory
import e3.ReviewHolder
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.helpers.AppOpenManager
import app.ads.AdManager
import app.ads.AccountInfo
import app.ads.ListenerDispatcher
import app.ads.RemoteConfigHolder
import tv.remote.control.lg.R
import z5.AdsGate

class LaunchAdsActivity : AppCompatActivity() {

    companion object {
        const val EMPTY_VALUE = 0
    }

    /**
     * Set in onCreate before onResume can call proceedWhenReady, which reads isAdAvailable from
     * it.
     */
    lateinit var appOpenManager: AppOpenManager

    /**
     * Holds the pending retry callbacks, and removeCallbacksAndMessages(null) in onPause removes
     * every one of them.
     */
    private val retryHandler = Handler(Looper.getMainLooper())

    /**
     * Waits for an app-open ad, checking up to 10 times one second apart (about 10 s at most),
     * then opens MainActivity. It skips the wait when the user has premium or AdsGate
     * refuses ads.
     */
    fun proceedWhenReady(tries: Int) {
        // For example, after ten one-second retries tries is 10, the check fails and MainActivity
        // opens without an ad. Premium, or a refusal from AdsGate, takes the same branch on the
        // first call.
        if (!AccountInfo.hasPremium() &&
            AdsGate.canShowAds() && tries < 10) {
            if (appOpenManager.isAdAvailable) {
                // MainActivity is started from the callback passed to showAdIfAvailable, not right
                // after this call.
                appOpenManager.showAdIfAvailable {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                // Retries are posted to the main looper. Pending retries are dropped in onPause and
                // each onResume starts a new chain from zero.
                retryHandler.postDelayed({
                    proceedWhenReady(tries + 1)
                }, 1000)
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_ads)

        fetchRemoteConfig()
        initializeAdmob()

        appOpenManager = AppOpenManager(RemoteApplication.instance)

        initializeInAppReview()
        initializeDiscoveryManager()

        // The !! throws if no holder exists. Calling finish() inside onCreate makes Android skip
        // onStart and onResume, so the ad wait never begins.
        val remoteConfig = RemoteConfigHolder.getInstance()!!
        if (!remoteConfig.preferAdmobOverIap) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        proceedWhenReady(0)
    }

    override fun onPause() {
        retryHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun fetchRemoteConfig() {
        val remoteConfigHolder = RemoteConfigHolder.getInstance()!!

        val remoteConfig = remoteConfigHolder.remoteConfig!!
        // The fetch is asynchronous, and onCreate reads preferAdmobOverIap right after this call
        // without waiting for the listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ListenerDispatcher(remoteConfigHolder, 0))
    }

    private fun initializeAdmob() {
        MobileAds.initialize(this.applicationContext)

        // Locking on the class object lets only one caller create AdManager and set the request
        // configuration. Later calls, from this or a new instance of the activity, skip the block,
        // but MobileAds.initialize still runs each time.
        synchronized(AdManager::class.java) {
            if (AdManager.instance == null) {
                val testDeviceIds = listOf(
                    "B3EEABB8EE11C2BE770B684D95219ECB",
                    "8168ACE694746021B5FC66697CFDBEE1",
                    "A850F1A06CEE43F13EDDE9A329CB451E",
                    "447D5AFFCEAD1E8DB23ADDC77BBEF44C",
                    "BB4B9B5D1B5B38265F8B2CCE2AEE5420",
                    "DDB9580798BFA6DF6D6315651B6245B1",
                    "AE1F71D6432A043EB2F63FCAC2B17CCE"
                )

                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(configuration)
                AdManager.instance = AdManager(applicationContext)
            }
        }
    }

    private fun initializeInAppReview() {
        val reviewManager = ReviewManagerFactory.create(this.applicationContext)
        // The manager is kept in ReviewHolder for later use. ListenerDispatcher handles both
        // completion and failure of the review flow.
        ReviewHolder.ribeye = reviewManager
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(ListenerDispatcher(null, 1))
            .addOnFailureListener(ListenerDispatcher(null, 0))
    }

    /**
     * DiscoveryManager is a process-wide singleton, so each new instance of this activity repeats
     * these registrations. Each line pairs a device service with the SSDP, FireTV, Cast or
     * Zeroconf provider that finds it.
     */
    private fun initializeDiscoveryManager() {
        DiscoveryManager.getInstance().registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(WebOSTVService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(DIALService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(FireTVService::class.java, FireTVDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(VizioService::class.java, ZeroconfDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(AndroidService::class.java, ZeroconfDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(NewAndroidService::class.java, ZeroconfDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        DiscoveryManager.getInstance().setServiceIntegration(true)
        DiscoveryManager.getInstance().start()
    }
}
