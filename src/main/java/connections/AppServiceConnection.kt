package connections

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.remote.handlers.BaseServiceActivity
import app.remote.handlers.BinderConnectCoroutine
import kotlinx.coroutines.launch

/**
 * BaseServiceActivity's connection to AppService: while bound, the service's events reach
 * host.handleEvent. kind is always 1 and is not read.
 */
class AppServiceConnection(val host: BaseServiceActivity, val kind: Int) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        // onStop unbinds and cancels the subscription only once bound is set.
        host.bound = true
        host.subscription?.cancel()
        host.subscription = host.lifecycleScope.launch(block = BinderConnectCoroutine(binder, this))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The service process died; the binding stays and connects again when it restarts.
        host.subscription?.cancel()
        host.subscription = null
    }
}
