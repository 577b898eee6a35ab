/*
 * A dispatcher whose behavior is chosen by caseIndex, with receiver, owner and extra cast to
 * different types in each case. invoke(Any?) handles three cases itself: mapping a navigation
 * back-stack entry (1), registering a fragment lifecycle observer (2) and setting up the HTTP
 * module that streams MJPEG frames (6). Every other caseIndex casts its argument to Throwable and
 * continues in invoke(Throwable?). That overload closes and drains a StreamHolder channel (0),
 * signals completion and releases a lock (7), or reports an undelivered value to a coroutine
 * exception handler (the default branch).
 */
package app.handlers

import actor.StreamHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.handleCoroutineException
import app.stream.server.ActionForwarder
import app.stream.server.ClientRegistry
import app.stream.server.PluginSetup
import app.stream.server.StreamConfig
import app.stream.server.StreamRouteInstaller
import app.tvremote.io.ChannelHolder
import app.tvremote.io.ChannelMarkers
import app.tvremote.io.ClosedMarker
import app.tvremote.io.Holder
import async.CompletionSink
import async.FailureSink
import config.DefaultConfigs
import coroutinecontext.CoroutineHandler
import environment.ServerEnvironment
import events.ServerEvents
import flow.MjpegFrames
import fragments.StackHolder
import http.ContentTypes
import module.ModuleDefinition
import module.PluginInstaller
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationNavigator
import navigation.NavigationOptions
import navigation.ResponseWriter
import plugins.BasicPlugin
import plugins.ForwardingPlugin
import resources.ContextColors
import routing.RoutingPlugin
import server.StreamServer
import sync.Lock
import java.util.concurrent.atomic.AtomicReference

// Library internals (Navigation back stack, FragmentNavigator observers, the Ktor MJPEG server module and
// coroutine channel/lock completion) of the merged class SwitchLambda, moved verbatim from SwitchLambda.kt.
// They reach private library classes and are left out of the build (build-exclude.txt).
internal class SwitchLambdaLibraryInternals(val receiver: Any?, val caseIndex: Int, val owner: Any?, val extra: Any?) {

    /**
     * Returns null only from case 1, when the entry is dropped, and Unit from every other case;
     * the Throwable casts throw ClassCastException if p1 is neither a Throwable nor null.
     */
    fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The overload keeps the same caseIndex, so the work continues in its case 0.
                invoke(p1 as Throwable?)
                return Unit
            }

            // An entry whose destination is not a Destination yields null, and so does a navigate
            // call that returns no destination.
            1 -> {
                val backStackEntry = p1 as BackStackEntry
                val navDestination = backStackEntry.destination as? Destination
                    ?: return null
                val navigator = receiver as DestinationNavigator
                val arguments = backStackEntry.arguments
                val navOptions = owner as NavigationOptions
                android.support.v4.media.session.a_2.t(extra)
                val newDestination = navigator.navigate(navDestination, arguments, navOptions)
                return if (newDestination != null) {
                    // When navigation lands on the same destination, the original entry object is
                    // returned unchanged; otherwise a new entry is built from the new destination
                    // and withDefaultArguments applied to the old arguments.
                    if (newDestination == navDestination) backStackEntry else navigator.state.createBackStackEntry(
                        newDestination,
                        newDestination.withDefaultArguments(backStackEntry.arguments)
                    )
                } else {
                    null
                }
            }

            2 -> {
                // A null owner ends the case at once, before receiver, owner or extra are cast.
                if (p1 as LifecycleOwner? == null) {
                    return Unit
                }
                val stackHolder: StackHolder = receiver as StackHolder
                val tags = stackHolder.entryTags() as Iterable<*>
                val fragment: Fragment = owner as Fragment
                // An observer is added only when the fragment's tag is not among the holder's
                // entry tags and its view lifecycle is at least CREATED; a fragment whose view
                // lifecycle is still INITIALIZED gets nothing.
                if (!tags.contains(fragment.tag)) {
                    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // extra must be a BackStackEntry here, since it is passed straight to
                        // observerFactory.
                        val observer = stackHolder.observerFactory.invoke(extra as BackStackEntry)
                        lifecycle.addObserver(observer as LifecycleObserver)
                    }
                }
                return Unit
            }

            6 -> {
                // Sets up the HTTP module that serves the MJPEG stream
                val module: ModuleDefinition = p1 as ModuleDefinition
                val server: StreamServer = receiver as StreamServer
                val httpServerFiles: StreamConfig = server.httpServerFiles as StreamConfig
                val clientData: ClientRegistry = server.clientData as ClientRegistry
                val mjpegSharedFlow: MjpegFrames = owner as MjpegFrames
                val lastJpeg = extra as AtomicReference<*>
                val stopDeferred = server.stopDeferred as AtomicReference<*>
                val actionForwarder = ActionForwarder(server, 1)
                val crlf = "\r\n".toByteArray()
                val jpegBaseHeader = "Content-Type: image/jpeg\r\nContent-Length: ".toByteArray()
                // A new 20-character boundary is drawn from digits and lowercase letters on each
                // setup; for a boundary "k3f…" the header becomes "multipart/x-mixed-replace;
                // boundary=k3f…" and each part separator is "--k3f…\r\n", so both must come from
                // this single string.
                val boundary = String(CharArray(20) { "0123456789abcdefghijklmnopqrstuvwxyz".random() })
                val contentType = ContentTypes.parse("multipart/x-mixed-replace; boundary=".plus(boundary))
                val jpegBoundary = "--$boundary\r\n".toByteArray()

                (module.environment as ServerEnvironment).events.subscribe(
                    ServerEvents.stopped,
                    ResponseWriter(6, clientData, stopDeferred)
                )
                // The stop subscription is registered first, with a mode-6 ResponseWriter holding
                // clientData and stopDeferred; the plugins follow in this order: basic, forwarding
                // through ActionForwarder, then routing.
                PluginInstaller.install(module, BasicPlugin.plugin, DefaultConfigs.basicPlugin)
                PluginInstaller.install(module, ForwardingPlugin.plugin, PluginSetup(0, actionForwarder))
                // The route installer receives the precomputed byte arrays, content type, frame
                // flow and lastJpeg reference, so they are built once per setup rather than per
                // request.
                PluginInstaller.install(
                    module,
                    RoutingPlugin.plugin,
                    StreamRouteInstaller(
                        httpServerFiles,
                        clientData,
                        contentType,
                        mjpegSharedFlow,
                        jpegBoundary,
                        lastJpeg,
                        jpegBaseHeader,
                        crlf,
                        1
                    )
                )
                return Unit
            }

            7 -> {
                // Same forwarding as case 0: the overload's case 7 does the work.
                invoke(p1 as Throwable?)
                return Unit
            }

            8 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            else -> {
                // Any caseIndex without its own branch lands here, including 3 to 5, and continues
                // in the overload's default branch.
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Every path returns Unit or ends the call with an exception; receiver, owner and extra are
     * cast according to caseIndex.
     */
    fun invoke(e: Throwable?) {
        when (caseIndex) {
            0 -> {
                // Case 0 works in a fixed order: the receiver callback sees e first, then the
                // StreamHolder's channel is closed with the same cause, and only then are leftover
                // elements drained.
                val callback = receiver as (Throwable?) -> Any?
                callback.invoke(e)
                val holder: StreamHolder = owner as StreamHolder
                (holder.channel as ChannelHolder).close(e)
                // Hands every element still queued to the undelivered-element callback
                while (true) {
                    // With elements x and y still queued, extra is called with (x, e) and then (y,
                    // e); the next result is the closed marker or null, which ends the loop.
                    var element = (holder.channel as ChannelHolder).tryReceive()
                    // The closed marker is folded into null so that one check stops the drain.
                    if (element is ClosedMarker) {
                        element = null
                    }
                    if (element == null) {
                        return
                    }
                    (extra as (Any?, Throwable?) -> Any?).invoke(element, e)
                }
            }

            7 -> {
                // The failure sink is told only for a non-null cause; completion and lock release
                // happen either way, and the release comes last.
                if (e != null) {
                    (extra as FailureSink).fail(e)
                }
                (receiver as CompletionSink).complete(Unit)
                (owner as Lock).release()
                return
            }

            8 -> {
                // When receiver is the no-op marker, the case returns without doing anything.
                if (receiver !== ChannelMarkers.noOpMarker) {
                    val onUndelivered = (owner as Holder).onUndelivered
                    android.support.v4.media.session.a_2.t(extra)
                    throw NullPointerException()
                }
                return
            }

            else -> {
                val callback = receiver as (Any?) -> Any?
                val handler: CoroutineHandler = extra as CoroutineHandler
                // A non-null result of this call is passed to handleCoroutineException with extra
                // as the handler; a null result ends the case quietly.
                val undelivered = com.bumptech.glide.d_2.j(callback, owner, null)
                if (undelivered != null) {
                    handleCoroutineException(handler, undelivered)
                }
                return
            }
        }
    }
}
