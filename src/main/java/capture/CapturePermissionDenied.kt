package capture

import android.app.Activity
import android.widget.Toast
import tv.remote.control.lg.R

/**
 * The MediaProjection consent was refused (ListenerDispatcher kind 19, result other than RESULT_OK).
 */
object CapturePermissionDenied {
    fun handle(activity: Activity) {
        Toast.makeText(activity, R.string.permission_activity_cast_permission_required, Toast.LENGTH_SHORT).show()
    }
}
