/*
 * Sets up process-wide services for the remote app: onCreate installs the shared PrefsStore,
 * analytics, device discovery and a named Realm default configuration, then seeds three sample
 * IPTV playlists once and registers process lifecycle observers. The init block assigns the
 * companion instance during construction, so AppLifecycleListener can use it to set isStop.
 * attachBaseContext runs before onCreate and installs secondary dex files through
 * MultiDexInstaller unless the VM already supports multidex.
 */
package solmenia.app.tvremote.application

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.PrefsStore
import solmenia.app.tvremote.billing.BillingClientLifecycle
import solmenia.app.tvremote.models.IPTVPlaylist
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import app.handlers.ListenerHandler
import livedata.ContextLiveData
import multidex.MultiDexInstaller
import observers.FunctionObserver
import storage.PlaylistStorage

class RemoteApplication : Application(), LifecycleObserver {
    /**
     * Written only by AppLifecycleListener.onStop; no code here sets it back to false.
     */
    var isStop = false

    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        // Must come first: later lines read PrefsStore.instance with !!, which throws if it is
        // still null.
        PrefsStore.instance = PrefsStore(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        DiscoveryManager.init(applicationContext)

        // Realm.init has to precede building the configuration, and the default is set before the
        // playlist seeding below.
        Realm.init(this)
        val config = RealmConfiguration.Builder()
        config.name("remotetv.realm")
        config.schemaVersion(0L)
        Realm.setDefaultConfiguration(config.build())

        val prefs = PrefsStore.instance!!

        // Seeding runs only while this flag is false; the flag is written after all three adds, so
        // later launches skip the block.
        if ((prefs.getPref(Boolean::class.java,
                "created_iptv_sample") as Boolean).not()) {
            val sample1 = IPTVPlaylist().also {
                it.name = "Sample1"
                it.url = "http://gsetechnology.co.uk/sample/gsefile_m3usample.m3u"
            }
            val sample2 = IPTVPlaylist().also {
                it.name = "Sample2"
                it.url = "https://iptv-org.github.io/iptv/countries/us.m3u"
            }
            val sample3 = IPTVPlaylist().also {
                it.name = "Sample3"
                it.url = "http://visearch.net/iptv/sample.m3u"
            }

            PlaylistStorage.addPlaylist(sample1)
            PlaylistStorage.addPlaylist(sample2)
            PlaylistStorage.addPlaylist(sample3)
            PrefsStore.instance!!.putPref(true, "created_iptv_sample")
        }

        // Overwritten on every process start, so any earlier control type is reset to 0.
        PrefsStore.instance?.putPref(0, "type_control")

        // Observe the context live data with the application's handler
        val contextLiveData = ContextLiveData(applicationContext)
        // observeForever binds to no lifecycle owner, so this observer stays registered until it
        // is removed explicitly.
        contextLiveData.observeForever(FunctionObserver(1, ListenerHandler(this, 6)))
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        // Reading billingClientLifecycle calls BillingClientLifecycle.getInstance(this) at this
        // point.
        ProcessLifecycleOwner.get().lifecycle.addObserver(billingClientLifecycle)
    }

    companion object {
        lateinit var instance: RemoteApplication
    }

    @JvmField
    var isLaunched = false

    @JvmField
    var isInBackground = false

    /**
     * Computed property with no backing field: every read calls getInstance again.
     */
    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)

    fun logEvent(name: String) {
        firebaseAnalytics.logEvent(name, Bundle())
    }


    /**
     * Runs during construction, before attachBaseContext and onCreate, so instance is set before
     * any lifecycle callback.
     */
    init {
        instance = this
    }

    /**
     * Lifecycle observer that flags the application as stopped.
     */
    class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
            // ProcessLifecycleOwner sends ON_STOP after a short delay once the last activity has
            // stopped, not once per activity.
            instance.isStop = true
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Installs secondary dex files when the VM lacks native multidex support
        Log.i("MultiDex", "Installing application")
        // When the VM loads multiple dex files natively, nothing is installed and only the message
        // is logged.
        val message = if (MultiDexInstaller.isVmMultidexCapable) {
            "VM has multidex support, MultiDex support library is disabled."
        } else {
            try {
                val applicationInfo: ApplicationInfo? = try {
                    this.applicationInfo
                } catch (e: RuntimeException) {
                    Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e)
                    null
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.")
                    // Returns from attachBaseContext without throwing, so the final log line is
                    // skipped.
                    return
                }
                MultiDexInstaller.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
                "install done"
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Rethrowing stops application startup, so a failed install is never silently
                // ignored.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
        Log.i("MultiDex", message)
    }
}
