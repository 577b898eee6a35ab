/*
 * A single one-argument callback whose caseIndex picks what it does, with receiver, owner and
 * extra as untyped slots whose types depend on that index. Case 3 takes a Boolean result for a
 * Roku channel install request. It dismisses the loading dialog, shows either an add-channel
 * prompt or an error dialog, and logs an analytics event. Cases 4 and 5 take a GoogleSignInAccount
 * and pass it through onGoogleAccountReady to the Drive or the Photos sign-in. The constructor
 * arguments must match the casts of the chosen case, or invoke throws ClassCastException.
 */
package app.handlers

import solmenia.app.tvremote.application.RemoteApplication
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.ads.UiHelpers
import androidx.core.content.ContextCompat
import app.mirror.ChannelDialogClickListener
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.GoogleSignInViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.analytics.FirebaseAnalytics
import dialogs.LoadingDialog
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import kotlin.jvm.internal.Lambda
import tv.remote.control.lg.R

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
     * caseIndex is fixed per instance, so each instance always runs the same branch; any index
     * without a branch here returns Unit without reading p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // kinds 0-2, 6-8 and else, and invoke(Throwable): library internals moved to SwitchLambdaLibraryInternals.kt, left out of the build, see README
            3 -> {
                // p1 must be a non-null Boolean, or the cast throws before the loading dialog is
                // dismissed.
                val bool: Boolean = p1 as Boolean
                (receiver as LoadingDialog).dismiss()
                val fragment: ScreenMirrorFragment
                val alertDialog: AlertDialog.Builder
                val eventName: String
                if (bool) {
                    fragment = owner as ScreenMirrorFragment
                    val context: Context? = fragment.context
                    // A detached fragment has no context; then no dialog is shown, but the success
                    // event is still logged below.
                    if (context != null) {
                        alertDialog = AlertDialog.Builder(context)
                        alertDialog.setTitle(fragment.getString(R.string.install_channel_add_title))
                        alertDialog.setMessage(fragment.getString(R.string.install_channel_add_msg))
                        // With cancel disabled, the dialog closes only through its two buttons,
                        // each handled by a ChannelDialogClickListener on the same fragment with
                        // action 0 or 1.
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
                        // The dialog is kept on the fragment before show() so that code reached
                        // through the listeners can find it on pinDialog.
                        fragment.pinDialog = alertDialogCreate
                        alertDialogCreate?.show()
                        val pinDialog = fragment.pinDialog
                        // -1 and -2 are the platform's positive and negative button ids; getButton
                        // only returns them once the dialog has been shown, which is why the
                        // recolouring comes after show().
                        val button: TextView? = pinDialog?.getButton(-1)
                        button?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                        val pinDialog2 = fragment.pinDialog
                        val button2: TextView? = pinDialog2?.getButton(-2)
                        button2?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    }
                    eventName = "zz_request_install_roku_channel_succeeded".substring(0, 40)
                } else {
                    // On failure the context comes from extra, not from the fragment, so extra
                    // must hold a Context for this branch.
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
                // Both branches reach this step, so exactly one event is logged per invoke in case
                // 3.
                val analyticsManager = RemoteApplication.instance
                val firebaseAnalytics: FirebaseAnalytics = analyticsManager.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, Bundle())
                return Unit
            }

            4 -> {
                // Cases 4 and 5 share this path; onGoogleAccountReady checks caseIndex again to
                // pick Drive or Photos.
                onGoogleAccountReady(p1 as GoogleSignInAccount)
                return Unit
            }

            5 -> {
                onGoogleAccountReady(p1 as GoogleSignInAccount)
                return Unit
            }

            else -> return Unit
        }
    }

    /**
     * Logs the sign-in event and continues the sign-in with the given account.
     */
    fun onGoogleAccountReady(account: GoogleSignInAccount) {
        // Only 4 selects Drive; 5 and every other index fall into the Photos branch.
        when (caseIndex) {
            4 -> {
                // Google Drive
                val eventName = "zz_gg_drive_logged_in".substring(0, 21)
                val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                firebaseAnalytics.logEvent(eventName, Bundle())
                // Here receiver must be a GoogleDriveViewModel, owner an Activity and extra the
                // launcher that receives the sign-in result.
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
                // The Photos branch expects a GoogleSignInViewModel in receiver, with the same
                // Activity and launcher slots as the Drive branch.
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
