/*
 * Runs MainActivity's connection and dialog actions or supplies its lazy values, with kindIdx
 * picking the branch. invoke returns Unit after run() for kinds 0, 1, 3, 4 and 5. It returns a
 * Glide request manager for kind 2, and an AuthViewModel from the activity's ViewModelProvider for
 * any other kind. While a reconnect is in progress, kind 1 schedules a MainActivityRunnable of
 * kind 6 instead of showing a dialog.
 */
package app.remote.handlers

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import app.cast.CastSession as ConnectionManager
import solmenia.app.tvremote.ui.activities.MainActivity
import androidx.lifecycle.ViewModelProvider
import app.remote.ui.AdbTutorialDialog
import tv.remote.control.lg.R
import app.ads.UiHelpers
import app.tvremote.media.AuthViewModel
import app.remote.handlers.MainActivityRunnable as MainRunnable

/**
 * Actions and lazy values for MainActivity, selected by [kindIdx].
 */
class AdbDialogTask(
    val activity: MainActivity,
    val kindIdx: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kindIdx) {
            0, 1, 3, 4, 5 -> {
                run()
                Unit
            }
            2 -> com.bumptech.glide.Glide.with(activity)
            else -> ViewModelProvider(activity).get(AuthViewModel::class.java)
        }
    }

    fun run() {
        when (kindIdx) {
            0 -> {
                try {
                    // A null pairingDialog throws inside the try, so the code dialog is then never
                    // checked; the exception is only logged.
                    val pd = activity.pairingDialog!!
                    if (pd.isShowing) { pd.dismiss() }
                    val pcd = activity.pairingCodeDialog!!
                    if (pcd.isShowing) { pcd.dismiss() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // No dialog is shown unless the activity is resumed and not finishing.
                if (!activity.isResumed || activity.isFinishing) return
                if (ConnectionManager.isConnecting()) {
                    val cd = ConnectionManager.device
                    val alertDialogBuilder = AlertDialog.Builder(activity)
                    val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                    val view = inflater.inflate(R.layout.dialog_waiting_adb, null)
                    val tvTitle = view.findViewById<TextView>(R.id.textview_title)!!
                    // Falls back to "SmartTV" when no device is set.
                    val name = cd?.friendlyName ?: "SmartTV"
                    tvTitle.text = activity.getString(R.string.connecting, name)
                    alertDialogBuilder.setView(view)
                    alertDialogBuilder.setCancelable(true)
                    val dialog = alertDialogBuilder.create()
                    // Kept in UiHelpers.dialog so it can be reached after this method returns.
                    UiHelpers.dialog = dialog
                    dialog?.show()
                } else if (ConnectionManager.isReconnecting()) {
                    // While reconnecting, schedules MainActivityRunnable kind 6 on the main thread
                    // after 1000 ms.
                    Handler(Looper.getMainLooper()).postDelayed(MainRunnable(activity, 6), 1000L)
                }
            }
            3 -> {
                MainActivity.startMirror(activity)
            }
            4 -> {
                val fragment = AdbTutorialDialog()
                fragment.show(activity.supportFragmentManager, "Tutorial_ADB_Fragment")
            }
            else -> {
                // The session is disconnected before the activity finishes.
                activity.getViewModel().disconnect()
                // The exit dialog's Exit (and Back) runs this kind: the app closes once the session ended.
                activity.finish()
            }
        }
    }
}
