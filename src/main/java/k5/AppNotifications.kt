/*
 * Manages AppService's notifications. createChannels registers one low-importance channel on API
 * 26 and above. showForeground then builds an ongoing notification on that channel with a Stop
 * action and makes the given service a foreground service. On API 26+, a notification needs its
 * channel to exist, so createChannels has to run before showForeground.
 */
package k5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import solmenia.app.tvremote.services.AppService
import tv.remote.control.lg.R

/**
 * AppService's notification channel and foreground notification.
 */
class AppNotifications(private val context: Context) {

    // Read on use: AppService builds this object before its own context is attached.
    val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createChannels() {
        // Channels exist only from API 26. On older systems, NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.service_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    /**
     * The id is the notification id that startForeground uses. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and refreshes its extra.
     * FLAG_IMMUTABLE is required on API 31+.
     */
    fun showForeground(service: Service, id: Int) {
        // The Stop action sends StopCommand, which stops the service and closes the app's task.
        val stop = PendingIntent.getService(
            context, 0,
            Intent(context, AppService::class.java).putExtra("EXTRA_PARCELABLE", StopCommand),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // setOngoing keeps the user from swiping the notification away while the service runs.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.service_notification_text))
            .setOngoing(true)
            .addAction(0, context.getString(R.string.service_stop), stop)
            .build()
        service.startForeground(id, notification)
    }

    companion object {
        /**
         * The same id is used for both the channel and the builder. Renaming it creates a new
         * channel and leaves the old one registered on the device.
         */
        const val CHANNEL_ID = "app_service"
    }
}
