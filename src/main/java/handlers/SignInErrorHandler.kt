package handlers

import android.app.Activity
import app.tvremote.media.StatusViewModel

/**
 * Error consumer of a request. Kind 5 (the IPTV playlist download): the download failed, so
 * loading stops and the error state is shown.
 */
class SignInErrorHandler(
    private val kind: Int,
    private val viewModel: StatusViewModel,
    private val activity: Activity,
) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        (error as? Throwable)?.printStackTrace()
        viewModel.busyFlag.value = false
        viewModel.errorFlag.value = true
        return Unit
    }
}
