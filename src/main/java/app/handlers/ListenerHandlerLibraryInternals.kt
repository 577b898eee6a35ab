/*
 * Two extension functions on ListenerHandler pick their work by its kind field and act on its
 * target, which each branch casts to the type that kind expects. handleLibraryError runs when the
 * work completes, with e null on success. It fails, cancels, finishes, releases or closes the
 * target, depending on kind. invokeLibraryInternal takes one argument p1 and returns a value for
 * that kind, or Unit for kinds that only act on the target. A kind paired with a target of another
 * type throws ClassCastException at its cast, so kind and target have to match.
 */
package app.handlers

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import builtins.PrimitiveType
import com.afollestad.materialdialogs.color.view.PreviewFrameView
import com.connectsdk.core.AppInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.RokuService
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.MediaPlayer
import descriptors.ClassDescriptor
import descriptors.MemberDescriptor
import descriptors.MemberKind
import descriptors.ModuleDescriptor
import engine.EngineCall
import enums.Ordinals
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.IPTVPlaylist
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import solmenia.app.tvremote.ui.fragments.settings.SettingsFragment
import fragmentnav.EntryObserver
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.min
import kotlinx.coroutines.launch
import mapping.ClassMapping
import mirror.MirrorClosed
import mirror.MirrorEvent
import mirror.MirrorStatus
import navigation.BackStackEntry
import navigation.DeepLink
import network.InterfaceAddress
import org.json.JSONException
import org.json.JSONObject
import pool.PooledConnection
import reflection.TypeProjection
import resolve.DescriptorNames
import retrofit2.Response
import routing.RouteBuilder
import sockets.SocketConnection
import streams.ChannelJob
import tasks.ChannelOwner
import tv.remote.control.lg.R
import util.JobUtils
import app.tvremote.media.AuthViewModel
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.ResponseParseWork
import app.tvremote.media.StatusViewModel
import writers.StreamWriter
import app.ads.KeyCodeSender
import app.cast.CastSession
import app.compat.AddressFormatter
import app.ads.AccountInfo
import app.remote.ui.DeviceListDialog

// Library internals moved verbatim from ListenerHandler (R8 merged these library lambdas into it): DataStore,
// WorkManager futures, ktor channels and engine, navigation deep links, material-dialogs, kotlin-reflect.
// They reach classes the libraries keep private, so this file is left out of the build (build-exclude.txt).
// See README.
internal fun ListenerHandler.handleLibraryError(e: Throwable?) {
        // The local shadows the property, so every branch below casts the same reference that was
        // read once here.
        val target = target
        when (kind) {
            0 -> {
                // Kind 0: an error becomes a FailedState in the store's state. Then, success or
                // not, the file's path leaves FileStore.activeFiles under FileStore.lock.
                // ProviderLambda kind 0 refuses a path still in that set, so a second store on the
                // same file can start only after this removal.
                if (e != null) {
                    (target as FileStore).state.setValue(
                        FailedState(
                            e
                        )
                    )
                }
                target as FileStore
                synchronized(FileStore.lock) {
                    FileStore.activeFiles.remove(target.file.absolutePath)
                }
            }
            17 -> {
                // Kind 17 cancels the owner's channel only when completion carries an error; a
                // normal completion leaves the channel alone.
                if (e != null) {
                    ((target as ChannelJob).owner as ChannelOwner).getChannel().cancel()
                }
            }
            // Kinds 18 and 23 both take a StreamWriter and ignore e: 18 calls finish, while 23
            // calls abort.
            18 -> {
                target as StreamWriter
                target.finish()
            }
            20 -> {
                target as EngineCall
                // The request job is cancelled before the response channel is passed on.
                JobUtils.cancel(target.requestJob)
                kotlin.jvm.internal.j_2.o(target.responseChannel)
            }
            21 -> {
                // Kinds 21 and 22 release the pooled connection or close the socket whether or not
                // e is null.
                target as PooledConnection
                target.release()
            }
            22 -> {
                target as SocketConnection
                target.close()
            }
            23 -> {
                target as StreamWriter
                target.abort()
            }
            24 -> {
                target as io.ktor.utils.io.d0_2
                // Kind 24 hands e to the target as it is, null included.
                target.q(e)
            }
            4 -> {
                // Kind 4 with null e demands that target.a already report isDone; require throws
                // IllegalArgumentException if not. A CancellationException cancels it with
                // interruption allowed. Any other error is set as its exception, using e.cause and
                // falling back to e when the cause is null.
                if (e == null) {
                    target as androidx.work.l_2
                    require(target.a.isDone)
                } else if (e is CancellationException) {
                    (target as androidx.work.l_2).a.cancel(true)
                } else {
                    (target as androidx.work.l_2).a.setException(e.cause ?: e)
                }
            }
            else -> {
                // Every other kind acts only on error, resuming the target's field b with
                // Result.failure(e); success does nothing.
                if (e != null) {
                    (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(
                        Result.failure(
                            e
                        )
                    )
                }
            }
        }
}

internal fun ListenerHandler.invokeLibraryInternal(p1: Any?): Any? {
        val unit = Unit
        val targetTs = target
        when (kind) {
            // Kind 2 returns true when key is none of the link's argument names. Those names are
            // the fragment args, then the query parameters' names, then the path args. Example:
            // path args [id] and a query parameter named q give [q, id], so key "id" returns false
            // and key "page" returns true.
            2 -> {
                val key = p1 as String
                val link = targetTs as DeepLink
                val pathArgs = link.pathArgs
                val queryArgs = ArrayList<String>()
                for (param in link.queryParams.value.values) {
                    queryArgs.addAll(param.argNames)
                }
                val argNames = queryArgs + pathArgs
                return !(link.fragmentArgs.value + argNames).contains(key)
            }
            3 -> {
                val entry = p1 as BackStackEntry
                val observer = targetTs as EntryObserver
                return androidx.core.view.r(1, observer, entry)
            }
            5 -> {
                // Kind 5 takes hex without the leading '#'. Strings shorter than 4 characters are
                // ignored, and a string that parseColor rejects leaves color null. The view gets
                // the color only when onHexChanged returns true. Example: "ff0000" parses as
                // #ff0000 and is offered to the callback, while "abc" is skipped. The result is
                // always Unit.
                val hex = p1 as String
                var color: Int? = null
                if (hex.length >= 4) {
                    try {
                        color = Color.parseColor("#$hex")
                    } catch (_: Exception) {
                    }
                    if (color != null) {
                        val hexCode = color
                        val target = targetTs as PreviewFrameView
                        if (target.onHexChanged.invoke(hexCode) as Boolean) {
                            target.setColor(hexCode)
                        }
                    }
                }
                return unit
            }
            16 -> {
                // Kind 16 pairs the given address with the display name of the interface it came
                // from.
                p1 as InetAddress
                val networkInterface = targetTs as NetworkInterface
                val displayName = networkInterface.displayName
                return InterfaceAddress(p1, displayName)
            }
            19 -> {
                // Kind 19 hands the target function to the route builder and returns Unit.
                @Suppress("UNCHECKED_CAST")
                (p1 as RouteBuilder).handle(targetTs as Function3<Any?, Any?, Any?, Any?>)
                return unit
            }
            27 -> {
                // Kind 27 renders a type projection. A raw variance of 0 gives "*". Otherwise the
                // type's text gets a prefix by Ordinals.ordinal(variance): 0 adds nothing, 1 adds
                // "in ", 2 adds "out ", and any other ordinal throws. Example: ordinal 2 over a
                // type printed as String gives "out String".
                val projection = p1 as TypeProjection
                val variance = projection.variance
                if (variance == 0) return "*"
                val type = projection.type
                var s = (type as? kotlin.jvm.internal.z_2)?.d(true) ?: type.toString()
                when (Ordinals.ordinal(variance)) {
                    0 -> {}
                    1 -> s = "in $s"
                    2 -> s = "out $s"
                    else -> throw androidx.fragment.app.z_2(8)
                }
                return s
            }
            28 -> {
                // Kind 28 is true only for a member of kind DECLARATION whose containing class's
                // fully qualified name is a key of ClassMapping.mappedClasses; every other member
                // gives false.
                val member = p1 as MemberDescriptor
                var z = false
                if (member.kind == MemberKind.DECLARATION) {
                    val classDescriptor = member.getContainingDeclaration() as ClassDescriptor
                    val fqName = DescriptorNames.fqName(classDescriptor)
                    if (ClassMapping.mappedClasses.containsKey(fqName)) {
                        z = true
                    }
                }
                return z
            }
            else -> {
                // The else branch looks up, in the module's built-ins, the type named by the
                // target primitive type.
                val module = p1 as ModuleDescriptor
                return module.getBuiltIns().getTypeByName((targetTs as PrimitiveType).getTypeName())
            }
        }
}
