/*
 * Holds pass-through default hooks for text input, emoji, menus and content-provider lookup, which
 * subclasses can override, plus a mode number fixed by the constructor. The companion adds
 * separate static helpers that share no state with each other. They can attach a
 * lifecycle-reporting fragment to an activity and forward lifecycle events to a LifecycleRegistry.
 * They can also delete text around the cursor without splitting emoji spans, build
 * NavBackStackEntry objects, and rebuild a SavedStateHandle from bundles.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * Every open hook returns its input unchanged, false, an empty list or nothing, except
 * getProviderInfo and getSignatures. The two menu callbacks are final, so every subclass declines
 * submenu opening and ignores menu closing.
 */
open class CompatHelper : MenuPresenter.Callback {

    open fun reset() {}

    open fun release() {}

    open fun isUnsupported(): Boolean = false

    /**
     * outAttrs is not read or changed here, so the editor info stays as the caller filled it.
     */
    open fun wrapInputConnection(ic: InputConnection, outAttrs: EditorInfo): InputConnection {
        return ic
    }

    open fun filterInputs(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    open fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? {
        return method
    }

    open fun setAllCaps(allCaps: Boolean) {}

    open fun setActive(active: Boolean) {}

    open fun setKeyListenerEnabled(canEnable: Boolean) {}

    open fun setEnabledState(enabled: Boolean) {}

    open fun isEmojiEnabled(): Boolean = false

    open fun wrapKeyListener(keyListener: KeyListener): KeyListener {
        return keyListener
    }

    open fun queryProviders(pm: PackageManager, query: Intent): List<ResolveInfo> {
        return Collections.emptyList()
    }

    /**
     * This always throws, so a caller may only use it through a subclass that overrides it.
     */
    open fun getProviderInfo(resolveInfo: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    /**
     * This throws NameNotFoundException when the package is not installed. The !! turns a null
     * signatures array into a NullPointerException instead of returning null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(pm: PackageManager, providerPackage: String): Array<Signature> {
        val packageInfo = pm.getPackageInfo(providerPackage, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures!!
    }

    open fun hasEmojiSpans(spannable: Spannable): Boolean = false

    final override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    final override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    // createWeakListener: library internals (left out, see README)

    constructor() : this(15)
    /**
     * The value is stored without any range check. The no-argument constructor arrives here with
     * 15.
     */
    constructor(i: Int) {
        mode = i
    }

    /**
     * i1 is ignored. For example, (25, 0) keeps mode 25, while (15, 0) and (30, 0) both end with
     * mode 1.
     */
    constructor(i: Int, i1: Int) {
        // modes other than 2, 10 and 20..29 fall back to 1
        mode = when (i) {
            2, 10, in 20..29 -> i
            else -> 1
        }
    }

    /**
     * This is public and mutable. The constructors set it, but any caller may change it later.
     */
    @JvmField
    var mode: Int = 0

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        @JvmStatic
        fun registerLifecycleDispatcher(activity: Activity) {
            // The API 29+ lifecycle callbacks (ReportFragment.LifecycleCallbacks): library internals (left out, see README)

            // Register a fragment that dispatches the lifecycle events.
            val manager = activity.fragmentManager
            // The tag lookup keeps repeated calls on the same activity from adding a second
            // ReportFragment.
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                val editor = manager.beginTransaction()
                editor.add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                editor.commit()
                // commit only schedules the transaction. Running it now means a second call made
                // right after this one already finds the tag and adds nothing.
                manager.executePendingTransactions()
            }
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // An activity that is not a LifecycleOwner, or whose lifecycle is not a
            // LifecycleRegistry, is skipped without an error.
            if (activity is LifecycleOwner) {
                val lifecycle = (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Deletes text around a collapsed selection, widening the range so that emoji spans
         * touching it are removed as a whole.
         */
        @JvmStatic
        fun deleteEmojiAroundSelection(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Negative lengths or a missing editable or connection delete nothing.
            if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled. A real selection, or no selection at all,
            // returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // A value of -1 means that side found no valid boundary. The code-point branch then
            // returns false further down.
            var start = -1
            var end = -1
            if (inCodePoints) {
                // walk back by code points; an unpaired surrogate makes the range invalid
                var remaining = max(beforeLength, 0)
                // remaining counts code points left to take. A low surrogate sets waitingForHigh,
                // because it only counts once its high half is found just before it.
                if (selectionStart >= 0 && editable.length >= selectionStart && remaining >= 0) {
                    var index = selectionStart
                    var waitingForHigh = false
                    while (true) {
                        // Example: in "a" + surrogate pair, with the cursor at 3 and beforeLength
                        // 1, index 2 is the low half and index 1 is the high half. That gives
                        // start 1, so the whole pair is covered.
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running off the start of the text with code points still owed clamps
                            // start to 0. If it happens halfway through a pair, start stays -1.
                            if (!waitingForHigh) {
                                start = 0
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate with no low half after it is unpaired, so the walk
                            // stops with start still -1.
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }

                // walk forward by code points; an unpaired surrogate makes the range invalid
                var remainingAfter = max(afterLength, 0)
                val length = editable.length
                // This mirrors the backward walk. A high surrogate moves index past itself and
                // then requires a low surrogate next, otherwise end stays -1.
                if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingForLow = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text with code points still owed clamps end to
                        // length. If it happens halfway through a pair, end stays -1.
                        if (index >= length) {
                            if (!waitingForLow) {
                                end = length
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            remainingAfter--
                            index++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate without its high half is unpaired, so the range is
                            // rejected.
                            break
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                }

                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // UTF-16 units are used as they are, only clamped to the text. For example, with
                // the cursor at 2, beforeLength 5 and afterLength 1 in a text of length 3, the
                // range is 0..3.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // getSpans returns spans that overlap or touch the range, so an emoji that is only
            // partly inside it still counts.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range grows to cover each span in full. For example, a range of 5..6
                    // with an emoji span at 4..8 becomes 4..8.
                    start = min(spanStart, start)
                    end = max(spanEnd, end)
                }
                // The second clamp keeps the delete inside the text even if a span bound lies
                // outside it.
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                // The batch edit makes the input method see the deletion as one change rather than
                // several updates.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            // Without an emoji span in range nothing is deleted, even when the range is valid.
            return false
        }

        @JvmStatic
        fun createSession(
            context: Context?,
            lifecycleRegistry: NavDestination,
            skipCallbacks: Bundle?,
            hostLifecycleState: Lifecycle.State,
            handler: NavViewModelStoreProvider?,
            id: String,
            childHelper: Bundle?
        ): NavBackStackEntry {
            // The arguments go to NavBackStackEntry.create in the order given here, whatever the
            // parameter names suggest.
            return NavBackStackEntry.create(
                context,
                lifecycleRegistry,
                skipCallbacks,
                hostLifecycleState,
                handler,
                id,
                childHelper
            )
        }

        @JvmStatic
        fun createSessionWithRandomId(
            context: Context?,
            lifecycleRegistry: NavDestination,
            skipCallbacks: Bundle?,
            lifecycleState: Lifecycle.State,
            storeOwner: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each call gets a fresh random UUID as its id and no saved state, so two calls never
            // share an id.
            return createSession(
                context, lifecycleRegistry, skipCallbacks, lifecycleState,
                storeOwner, UUID.randomUUID().toString(), null
            )
        }

        @JvmStatic
        fun restoreSavedState(configuration: Bundle?, savedState: Bundle?): SavedStateHandle {
            // When configuration is present it wins, and savedState is ignored.
            return if (configuration == null) {
                if (savedState == null) {
                    SavedStateHandle()
                } else {
                    // Every key of savedState is copied with its value. A HashMap is used, so key
                    // order is not kept.
                    val map: MutableMap<String, Any?> = HashMap()
                    val keys = savedState.keySet()
                    for (key in keys) {
                        map[key] = savedState[key]
                    }
                    SavedStateHandle(map)
                }
            } else {
                val keys =
                    configuration.getParcelableArrayList<Parcelable>("keys")
                val values =
                    configuration.getParcelableArrayList<Parcelable>("values")
                // keys and values are parallel lists, and they must both exist and have equal
                // size.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // LinkedHashMap keeps the stored order. For example, keys ["a","b"] with values
                // [x,y] give {a=x, b=y}.
                val map: MutableMap<String, Any?> = LinkedHashMap()
                val size = keys.size
                for (i in 0 until size) {
                    // Each key must be a String, otherwise the cast throws ClassCastException.
                    map[keys[i] as String] = values[i]
                }
                SavedStateHandle(map)
            }
        }
    }
}
