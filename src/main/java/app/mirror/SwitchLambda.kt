/*
 * Packs several unrelated zero-argument actions into one Function0, picked by the kind fixed at
 * construction and applied to target, which each branch casts to the type it needs. invoke
 * dispatches on kind: some kinds fetch a fragment-scoped ViewModel, some return a logger or an
 * iterator, one hashes a map, and kinds 0 and 4 call runAction, which dispatches on kind again. A
 * target of the wrong type fails with ClassCastException, and an unhandled kind throws
 * IllegalArgumentException.
 */
package app.mirror

import solmenia.app.tvremote.application.RemoteApplication
import android.os.Bundle
import app.tvremote.media.AudioSettingsViewModel
import app.tvremote.media.AuthViewModel
import app.tvremote.media.InputSelectViewModel
import app.tvremote.media.YouTubeSearchViewModel
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment
import solmenia.app.tvremote.ui.fragments.settings.SettingsFragment
import solmenia.app.tvremote.ui.fragments.youtube.YouTubeFragment
import java.lang.reflect.Modifier
import java.util.EnumSet
import kotlin.jvm.internal.Lambda
import s0.StringUtils

/**
 * Lambda(0) declares the arity as zero, matching Function0.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(target: Any, kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any = target

    // library internals (computeMap, computeScope, computeList) moved to SwitchLambdaLibraryInternals.kt, left out of the build, see README
    override fun invoke(): Any? = when (kind) {
        0 -> {
            runAction()
            Unit
        }
        // NewInstanceFactory uses the no-argument constructor, and the provider returns the
        // fragment's existing instance if its store already holds one.
        1 -> androidx.lifecycle.ViewModelProvider(target as RemoteFragment, androidx.lifecycle.ViewModelProvider.NewInstanceFactory())[InputSelectViewModel::class.java]
        2 -> androidx.lifecycle.ViewModelProvider(target as SettingsFragment, androidx.lifecycle.ViewModelProvider.NewInstanceFactory())[AudioSettingsViewModel::class.java]
        3 -> {
            val fragment = target as YouTubeFragment
            val context = fragment.requireContext()
            // This ViewModel needs a context, so a dedicated factory supplies it; requireContext
            // throws if the fragment is not attached.
            androidx.lifecycle.ViewModelProvider(fragment, app.tvremote.media.YouTubeSearchViewModelFactory(context))[YouTubeSearchViewModel::class.java]
        }
        4 -> {
            runAction()
            Unit
        }
        // kinds 5-9, 13-17, 19-28 and else: library internals moved to SwitchLambdaLibraryInternals.kt, left out of the build, see README
        10 -> target as org.slf4j.Logger
        // A primitive array target fails this cast; only arrays of references pass.
        11 -> (target as Array<*>).iterator()
        12 -> (target as Iterable<*>).iterator()
        18 -> {
            // hash over all entries, array values by content
            var hash = 0
            // Each entry adds valueHash xor (key hash * 127), and Int addition wraps and is
            // order-independent, so iteration order does not matter; key "a" (97) with value 1
            // gives 12319 xor 1 = 12318.
            for (entry in (target as Map<*, *>).entries) {
                // A key that is not a String throws ClassCastException.
                val key = entry.key as String
                val value = entry.value
                // A null value reaches the else branch and throws NullPointerException.
                val valueHash = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value!!.hashCode()
                }
                hash += valueHash xor (key.hashCode() * 127)
            }
            hash
        }
        else -> throw IllegalArgumentException("SwitchLambda kind $kind")
    }

    fun runAction() {
        when (kind) {
            0 -> {
                val fragment = target as ScreenMirrorFragment
                // Nothing happens, not even the analytics event, unless the fragment reports it
                // has started.
                if (fragment.isStarted) {
                    val listener = fragment.listener
                    // Any non-null listener that is not a MainActivity throws ClassCastException
                    // here.
                    if (listener != null) {
                        (listener as MainActivity).startMirror()
                    }
                    val eventName = StringUtils.truncate(
                        40, 40, "zz_start_mirror_after_check_roku_channel", 0,
                        "this as java.lang.String\u2026ing(startIndex, endIndex)"
                    )
                    val bundle = Bundle()
                    // The event is logged with an empty Bundle, so it carries no parameters.
                    RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, bundle)
                }
            }
            else -> {
                // Every kind other than 0 lands here, which through invoke means only kind 4; both
                // flags are then set to false.
                val viewModel = target as AuthViewModel
                val value = false
                viewModel.signedIn.value = value
                viewModel.connecting.value = value
            }
        }
    }
}
