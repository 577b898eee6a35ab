/*
 * Keeps a process-wide registry of Fire TV apps. On first access it reads a bundled JSON list of
 * known apps into fireTvApps, and parseInstalledPackages turns shell package-list text into
 * installedApps. For each package it takes the name, icon and directLaunch flag from the matching
 * known entry, or derives a name when there is no match. Shell commands only reach the device
 * through shellWriter; while it is null, writes are skipped but the analytics events are still
 * logged.
 */
package app.firetv

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.FireTVApp
import solmenia.app.tvremote.models.FireTVAppsData
import events.DeviceDisconnectedEvent
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import tv.remote.control.lg.R

object FireTvAppRegistry {
    /**
     * Cleared and rebuilt by every parseInstalledPackages call, so it holds only the latest
     * listing.
     */
    @JvmField
    val installedApps = ArrayList<FireTVApp>()

    /**
     * Set once in init from the raw resource; stays empty if the resource could not be read.
     */
    var fireTvApps = arrayListOf<FireTVApp>()

    @JvmField
    var shellWriter: AdbShell? = null

    @JvmStatic
    fun getShellWriter(): AdbShell? = shellWriter

    @JvmStatic
    fun setShellWriter(shell: AdbShell?) {
        shellWriter = shell
    }

    @JvmStatic
    fun sendAdbCommand(cmd: String) {
        // The trailing newline makes the shell run the command.
        shellWriter?.write("$cmd\n")
        RemoteApplication.instance.firebaseAnalytics.logEvent("zz_send_adb_shell".take(40), Bundle())
    }

    fun parseInstalledPackages(output: String) {
        val lines = output.split("\n")
        installedApps.clear()
        for (line in lines) {
            if (line.startsWith("package:")) {
                // The prefix is tested before trimming, so lines with leading whitespace are
                // skipped; trim then removes trailing whitespace such as a carriage return, so the
                // name can match fireTvApps entries exactly.
                val rawLine = line.trim().toString()
                val packageName = rawLine.replace("package:", "")
                if (packageName.isNotEmpty()) {
                    // Exact package-name match; if several known entries share a package, the
                    // first one wins.
                    val realApp = fireTvApps.firstOrNull { it.packageName == packageName }
                    var name = realApp?.name
                    if (realApp == null || name == null) {
                        // Builds a readable name from the parts of the package name
                        name = ""
                        // Example: "com.netflix.ninja" drops "com", capitalizes the rest and
                        // yields " Netflix Ninja", keeping the leading space.
                        for (componentsItem in packageName.split(".")) {
                            var subName = componentsItem
                            // Skips common vendor and region segments and any segment of 30 or
                            // more characters.
                            if (subName != "com" && subName != "android" && subName != "amazon"
                                && subName != "webapp" && subName != "gameloft" && subName != "firetv"
                                && subName != "us" && subName != "eu" && subName != "future" && subName.length < 30
                            ) {
                                if (subName.isNotEmpty()) {
                                    val capitalize =
                                        subName[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                    subName = "$capitalize${subName.substring(1)}"
                                }
                                name = "$name $subName"
                            }
                        }
                        // For example, "com.amazon.firetv" filters out every segment, so the raw
                        // package name is used.
                        if (name.isNullOrEmpty()) {
                            name = packageName
                        }
                    }
                    // Unknown packages get a null icon and directLaunch false.
                    installedApps.add(
                        FireTVApp(
                            packageName,
                            name,
                            realApp?.icon,
                            realApp?.directLaunch ?: false
                        )
                    )
                }
            }
        }
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            "zz_fetched_installed_package".take(40),
            Bundle()
        )
        // Posted after installedApps is fully rebuilt, so subscribers see the new list.
        EventBus.getDefault().post(DeviceDisconnectedEvent())
    }

    @JvmStatic
    fun listThirdPartyPackages() {
        // The -3 flag limits the listing to third-party packages.
        shellWriter?.write("pm list package -3\n")
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            "zz_send_adb_shell_listpackages".take(40),
            Bundle()
        )
    }

    fun scheduleRefresh() {
        // Each call schedules its own run on the main thread after 1500 ms; earlier pending runs
        // are not cancelled.
        Handler(Looper.getMainLooper()).postDelayed({
            listThirdPartyPackages()
        }, 1500)
    }

    /**
     * Runs on first access to the object and needs RemoteApplication.instance to exist by then.
     */
    init {
        // Loads the known Fire TV apps from the bundled raw JSON resource
        val jsonAssets = RemoteApplication.instance.applicationContext
        val inputStream = jsonAssets.resources.openRawResource(R.raw.firetvapps)
        val builder = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        var json: String? = null
        try {
            val sb = StringBuilder()
            // readLine drops line breaks, so lines are joined without separators, which JSON
            // parsing tolerates.
            while (builder.readLine().also { line = it } != null) {
                sb.append(line)
            }
            json = sb.toString()
        } catch (e: IOException){
        } finally {
            try {
                builder.close()
            } catch (e: IOException) {
            }
        }
        // An IOException leaves json null, which gives an empty list; a partial read is discarded.
        fireTvApps = if (json != null) Gson().fromJson(json, FireTVAppsData::class.java).apps else arrayListOf()
    }
}
