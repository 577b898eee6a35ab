// Stand-in for the private internals of androidx.multidex.MultiDex that RemoteApplication calls:
// the VM check (as the library makes it, from java.vm.version) and the install, handed on to
// the library's public MultiDex.install.
package multidex

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

object MultiDexInstaller {
    /** A VM of version 2.1 or later (ART) loads secondary dex files itself. */
    @JvmStatic
    val isVmMultidexCapable: Boolean = System.getProperty("java.vm.version")
        ?.let { Regex("(\\d+)\\.(\\d+)").find(it) }
        ?.let { val (major, minor) = it.destructured; major.toInt() > 2 || (major.toInt() == 2 && minor.toInt() >= 1) }
        ?: false

    @JvmStatic
    fun doInstallation(context: Context, sourceApk: File, dataDir: File) {
        MultiDex.install(context)
    }
}
