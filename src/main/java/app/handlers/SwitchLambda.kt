package app.handlers

import actor.StreamHolder
import solmenia.app.tvremote.application.RemoteApplication
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.UiHelpers
import kotlinx.coroutines.handleCoroutineException
import app.mirror.ChannelDialogClickListener
import app.stream.server.ActionForwarder
import app.stream.server.ClientRegistry
import app.stream.server.PluginSetup
import app.stream.server.StreamConfig
import app.stream.server.StreamRouteInstaller
import app.tvremote.io.ChannelHolder
import app.tvremote.io.ChannelMarkers
import app.tvremote.io.ClosedMarker
import app.tvremote.io.Holder
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.GoogleSignInViewModel
import async.CompletionSink
import async.FailureSink
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.analytics.FirebaseAnalytics
import config.DefaultConfigs
import coroutinecontext.CoroutineHandler
import dialogs.LoadingDialog
import environment.ServerEnvironment
import events.ServerEvents
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import flow.MjpegFrames
import fragments.StackHolder
import http.ContentTypes
import kotlin.jvm.internal.Lambda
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
import tv.remote.control.lg.R
import java.util.concurrent.atomic.AtomicReference

/**
 * One-argument callback whose behaviour is selected by [caseIndex].
 */
class SwitchLambda(
    val receiver: Any?,
    val caseIndex: Int,
    val owner: Any?,
    val extra: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The type of p1 and the roles of receiver, owner and extra depend on caseIndex. A pairing the
     * case does not expect fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Cases 0, 7, 8 and any unlisted index hand p1 to the Throwable overload and
                // return Unit.
                invoke(p1 as Throwable?)
                return Unit
            }

            1 -> {
                val backStackEntry = p1 as BackStackEntry
                // An entry whose destination is not a Destination yields null, and no navigation
                // is attempted.
                val navDestination = backStackEntry.destination as? Destination
                    ?: return null
                val navigator = receiver as DestinationNavigator
                val arguments = backStackEntry.arguments
                val navOptions = owner as NavigationOptions
                android.support.v4.media.session.a_2.t(extra)
                val newDestination = navigator.navigate(navDestination, arguments, navOptions)
                return if (newDestination != null) {
                    // If the navigator lands on the same destination, the original entry is
                    // returned unchanged. Otherwise a new entry is built with the old arguments
                    // merged over the new destination's defaults.
                    if (newDestination == navDestination) backStackEntry else navigator.state.createBackStackEntry(
                        newDestination,
                        newDestination.withDefaultArguments(backStackEntry.arguments)
                    )
                } else {
                    null
                }
            }

            2 -> {
                // A null lifecycle owner leaves nothing to observe, so this case returns without
                // touching the fragment.
                if (p1 as LifecycleOwner? == null) {
                    return Unit
                }
                val stackHolder: StackHolder = receiver as StackHolder
                val tags = stackHolder.entryTags() as Iterable<*>
                val fragment: Fragment = owner as Fragment
                // Only a fragment whose tag is not yet among the entry tags gets an observer.
                if (!tags.contains(fragment.tag)) {
                    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is added only once the view lifecycle has reached at least
                    // CREATED.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val observer = stackHolder.observerFactory.invoke(extra as BackStackEntry)
                        lifecycle.addObserver(observer as LifecycleObserver)
                    }
                }
                return Unit
            }

            3 -> {
                val bool: Boolean = p1 as Boolean
                (receiver as LoadingDialog).dismiss()
                val fragment: ScreenMirrorFragment
                val alertDialog: AlertDialog.Builder
                val eventName: String
                if (bool) {
                    fragment = owner as ScreenMirrorFragment
                    val context: Context? = fragment.context
                    // A fragment without a context shows no dialog, but the success event below is
                    // still logged.
                    if (context != null) {
                        alertDialog = AlertDialog.Builder(context)
                        alertDialog.setTitle(fragment.getString(R.string.install_channel_add_title))
                        alertDialog.setMessage(fragment.getString(R.string.install_channel_add_msg))
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton(
                            fragment.getString(R.string.install_channel_add_channel),
                            ChannelDialogClickListener(fragment, 0)
                        )
                        alertDialog.setNegativeButton(
                            fragment.getString(R.string.cancel),
                            ChannelDialogClickListener(fragment, 1)
                        )
                        val alertDialogCreate: AlertDialog? = alertDialog.create()
                        // The dialog is kept on the fragment so the button colours can be set
                        // through pinDialog after show().
                        fragment.pinDialog = alertDialogCreate
                        alertDialogCreate?.show()
                        val pinDialog = fragment.pinDialog
                        // -1 is AlertDialog's positive button and -2 its negative one. Buttons
                        // exist only after show(), so this colouring must follow it.
                        val button: TextView? = pinDialog?.getButton(-1)
                        button?.setTextColor(ContextColors.getColor(context, R.color.colorAccent))
                        val pinDialog2 = fragment.pinDialog
                        val button2: TextView? = pinDialog2?.getButton(-2)
                        button2?.setTextColor(ContextColors.getColor(context, R.color.colorAccent))
                    }
                    eventName = "zz_request_install_roku_channel_succeeded".substring(0, 40)
                } else {
                    // The failure path takes its context from extra rather than from the fragment.
                    val context2: Context = extra as Context
                    fragment = owner as ScreenMirrorFragment
                    UiHelpers.showMessageDialog(
                        context2,
                        fragment.getString(R.string.error),
                        fragment.getString(R.string.launch_app_error_msg),
                        null,
                        null,
                        40
                    )

                    eventName = "zz_request_install_roku_channel_failed".substring(0, 38)
                }
                // Exactly one of the two events is logged per result.
                val analyticsManager = RemoteApplication.instance
                val firebaseAnalytics: FirebaseAnalytics = analyticsManager.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, Bundle())
                return Unit
            }

            4 -> {
                // Cases 4 and 5 differ only inside onGoogleAccountReady: 4 is Drive and 5 is
                // Photos.
                onGoogleAccountReady(p1 as GoogleSignInAccount)
                return Unit
            }

            5 -> {
                onGoogleAccountReady(p1 as GoogleSignInAccount)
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
                // Each frame's byte length is appended after this header, followed by CRLF.
                val jpegBaseHeader = "Content-Type: image/jpeg\r\nContent-Length: ".toByteArray()
                // A fresh 20-character boundary is drawn from 36 symbols each time the module is
                // set up.
                val boundary = String(CharArray(20) { "0123456789abcdefghijklmnopqrstuvwxyz".random() })
                // With boundary "k3f…", the response type is "multipart/x-mixed-replace;
                // boundary=k3f…" and each part opens with "--k3f…\r\n".
                val contentType = ContentTypes.parse("multipart/x-mixed-replace; boundary=".plus(boundary))
                val jpegBoundary = "--$boundary\r\n".toByteArray()

                (module.environment as ServerEnvironment).events.subscribe(
                    ServerEvents.stopped,
                    ResponseWriter(6, clientData, stopDeferred)
                )
                // Plugins go in the order basic, forwarding, routing. The stream routes come last
                // and receive the boundary, header and CRLF bytes built above.
                PluginInstaller.install(module, BasicPlugin.plugin, DefaultConfigs.basicPlugin)
                PluginInstaller.install(module, ForwardingPlugin.plugin, PluginSetup(0, actionForwarder))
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
                invoke(p1 as Throwable?)
                return Unit
            }

            8 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    fun invoke(e: Throwable?) {
        when (caseIndex) {
            0 -> {
                // The callback runs first, then the channel is closed with the same cause, and
                // finally whatever is still queued is drained.
                val callback = receiver as (Throwable?) -> Any?
                callback.invoke(e)
                val holder: StreamHolder = owner as StreamHolder
                (holder.channel as ChannelHolder).close(e)
                // Hands every element still queued to the undelivered-element callback
                while (true) {
                    var element = (holder.channel as ChannelHolder).tryReceive()
                    // A closed marker counts as the end of the queue, just like an empty receive.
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
                // A null cause means normal completion. Completion and lock release happen in both
                // cases, and the failure is recorded first.
                if (e != null) {
                    (extra as FailureSink).fail(e)
                }
                (receiver as CompletionSink).complete(Unit)
                (owner as Lock).release()
                return
            }

            8 -> {
                // The no-op marker means nothing is to be delivered.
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
                val undelivered = com.bumptech.glide.d_2.j(callback, owner, null)
                // Only a non-null result is passed to the coroutine handler.
                if (undelivered != null) {
                    handleCoroutineException(handler, undelivered)
                }
                return
            }
        }
    }

    /**
     * Logs the sign-in event and continues the sign-in with the given account.
     */
    fun onGoogleAccountReady(account: GoogleSignInAccount) {
        // Case 4 signs in for Drive. Every other case signs in for Photos, each with its own
        // analytics event.
        when (caseIndex) {
            4 -> {
                // Google Drive
                val eventName = "zz_gg_drive_logged_in".substring(0, 21)
                val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, Bundle())
                val googleDriveViewModel = receiver as GoogleDriveViewModel
                googleDriveViewModel.signIn(
                    owner as Activity,
                    account,
                    extra as ActivityResultLauncher<Intent>,
                )
            }

            else -> {
                // Google Photos
                val eventName = "zz_gg_photos_logged_in".substring(0, 22)
                val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, Bundle())
                val googlePhotoViewModel = receiver as GoogleSignInViewModel
                googlePhotoViewModel.launchSignIn(
                    owner as Activity,
                    account,
                    extra as ActivityResultLauncher<Intent>,
                )
            }
        }
    }
}
