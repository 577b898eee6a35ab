/*
 * A foreground service that owns an HttpServer on the port from resources and turns each
 * ServiceCommand read from a start intent into events sent to that server. Bound clients get an
 * AppServiceBinder wrapping the events flow, where StopCastEvent is published on stop and on
 * destroy. onDestroy emits first, then stops the server, cancels the scope and drops the binder.
 * Every start returns START_NOT_STICKY, so the system does not recreate the service after killing
 * it.
 */
package solmenia.app.tvremote.services

import android.app.Service
import android.os.Binder
import android.content.Intent
import android.os.Build
import android.os.IBinder
import j5.ErrorHandler
import j5.ServerListener
import j5.StopCastEvent
import k5.AppNotifications
import k5.ClearCommand
import k5.CloseDialogsCommand
import k5.ConnectCommand
import k5.DelayedCommand
import k5.DisconnectCommand
import k5.PlayCommand
import k5.ResumeCommand
import k5.ServiceCommand
import k5.StopCommand
import k6.CloseEvent
import k6.DialogEvent
import k6.ExtraEvent
import k6.FlushEvent
import k6.HttpServer
import k6.RefreshEvent
import k6.ResumeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import tv.remote.control.lg.R
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class AppService : Service() {

    companion object {
        /**
         * Used as the replay count of events, so a collector that subscribes late receives none of
         * the earlier events.
         */
        const val EMPTY_VALUE = 0
    }

    /**
     * Handed to bound activities (BinderConnectCoroutine), which collect the service's events.
     */
    class AppServiceBinder(val events: SharedFlow<Any>) : Binder()

    var server: HttpServer? = null
    /**
     * With replay 0, one extra buffer slot and DROP_OLDEST, emit never suspends and tryEmit always
     * succeeds. With no collector the value is lost, and a slow collector keeps only the newest
     * value.
     */
    val events = MutableSharedFlow<Any>(EMPTY_VALUE, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Returned from onBind and set to null in onDestroy, so a bind after destruction gets null.
     */
    var binder: AppServiceBinder? = AppServiceBinder(events)

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Main.immediate runs
     * work at once when already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() +
            Dispatchers.Main.immediate + ErrorHandler(this))

    val started = AtomicBoolean(false)
    val pendingRequest = AtomicReference<Any?>(null)

    val notifications = AppNotifications(this)

    override fun onCreate() {
        super.onCreate()
        notifications.run { createChannels() }

        notifications.showForeground(this, 1)
        server = HttpServer(
            this, resources.getInteger(R.integer.server_port), ServerListener(this)
        )
    }

    override fun onDestroy() {
        // This runs before scope.cancel below because the block takes the scope's job as its
        // parent, and a cancelled job would cancel it. Since emit never suspends here, the main
        // thread does not wait for collectors.
        runBlocking(scope.coroutineContext) { events.emit(StopCastEvent) }
        // Frees the port, so a later instance of the service can listen on it again.
        server?.stop()
        server = null

        scope.cancel(CancellationException("AppService.destroy"))

        stopForeground(true)
        binder = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra ends the call without acting.
        val command = intent?.getParcelableExtra<ServiceCommand>("EXTRA_PARCELABLE") ?: return START_NOT_STICKY
        when (command) {
            PlayCommand -> {
                // With the screen-capture consent (CapturePermissionGranted) the capture starts.
                intent.getParcelableExtra<Intent>("EXTRA_PROJECTION_DATA")?.let { server?.startCapture(it) }
                // A null server makes the elvis return at once, and the rest of the branch is
                // skipped. For example, ConnectCommand then sends neither RefreshEvent nor
                // ExtraEvent.
                server?.send(RefreshEvent, 0L) ?: return START_NOT_STICKY
            }
            CloseDialogsCommand -> {
                // The close-dialogs broadcast is sent only up to API 30, because Android 12
                // restricts it for ordinary apps.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                server?.send(DialogEvent, 0L) ?: return START_NOT_STICKY
            }
            ResumeCommand -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                server?.send(ResumeEvent, 0L) ?: return START_NOT_STICKY
            }
            StopCommand -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                // tryEmit is used because this method is not suspending. If no client is bound,
                // stopSelf leads to onDestroy, which emits StopCastEvent a second time.
                notifications.notificationManager.cancel(50)
                stopForeground(true)
                events.tryEmit(StopCastEvent)
                stopSelf()
            }
            is ConnectCommand -> {
                server?.send(RefreshEvent, 0L) ?: return START_NOT_STICKY
                server?.send(ExtraEvent(command.url), 0L) ?: return START_NOT_STICKY
            }
            DisconnectCommand -> {
                server?.send(FlushEvent, 0L) ?: return START_NOT_STICKY
                server?.send(RefreshEvent, 0L) ?: return START_NOT_STICKY
            }
            DelayedCommand -> {
                server?.send(DialogEvent, 4500L) ?: return START_NOT_STICKY
            }
            ClearCommand -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                notifications.notificationManager.cancel(50)
                server?.send(CloseEvent, 0L) ?: return START_NOT_STICKY
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }
}
