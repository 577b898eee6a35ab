package app.handlers

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import solmenia.app.tvremote.ui.activities.LaunchAdsActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumOptionsActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumSwitchActivity
import kotlin.jvm.internal.Lambda

/** Shared provider: [caseIndex] selects which value [invoke] creates or which action it runs on [target]. */
class ProviderLambda(@JvmField val target: Any, @JvmField val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each branch casts target to the type it expects, so a caseIndex paired with the wrong target
     * throws ClassCastException. Any caseIndex outside 0..28, negative included, falls to the last
     * branch and needs an IPTVFragment.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            7 -> {
                val handler = Handler(Looper.getMainLooper())
                val activity = target as LaunchAdsActivity
                // finish runs on the main thread about 20 ms later, not during this call. The
                // branch returns Unit at once.
                handler.postDelayed({ activity.finish() }, 20L)
                Unit
            }
            9 -> {
                (target as UpgradePremiumActivity).finish()
            }
            10 -> {
                (target as UpgradePremiumOptionsActivity).finish()
            }
            11 -> {
                (target as UpgradePremiumSwitchActivity).finish()
            }
            12 -> {
                with(target as Fragment) {
                    // This opens the system app-details settings screen for this package, using a
                    // "package:<name>" URI. requireContext and requireActivity throw if the
                    // fragment is not attached.
                    requireContext().startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        data = Uri.parse("package:" + requireActivity().packageName)
                    })
                }
            }
            // kinds 0-6, 8, 13-28 and the else branch: library internals and view-model providers no app code
            // constructs (moved to ProviderLambdaLibraryInternals.kt, left out of the build, see README)
            else -> throw IllegalArgumentException("ProviderLambda kind $caseIndex")
        }
    }
}
