package app.remote.handlers

/**
 * Runnable whose body is chosen by kind; target is the object it acts on. Other kinds do nothing
 * yet.
 */
class UiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Posted 100 ms after BaseServiceActivity.onResume.
            19 -> (target as BaseServiceActivity).resumed = true
        }
    }
}
