package app.firetv

/**
 * Runs a blocking step of an [AdbShell] on the thread it is given to: kind 0 closes the shell,
 * kind 1 opens it (the result is in AdbShell.connected).
 */
class ConnectionRunnable(private val shell: AdbShell, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            shell.close()
        } else {
            shell.connect()
        }
    }
}
