package app.ads

/**
 * Shared actions of the app's dialogs.
 */
object DialogActions {
    /** Cancel of the exit dialog: the button has already dismissed it, nothing more happens. */
    @JvmField
    val cancelExit: () -> Unit = {}
}
