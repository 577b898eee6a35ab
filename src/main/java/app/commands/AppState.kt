package app.commands

import app.repository.AppRepository
import app.types.Direction
import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Roku ECP session: the connected Roku, its [repository] (ECP over HTTP to the device's own
 * address) and the channel list. Sends run in the background, so the UI may call them directly.
 */
object AppState {
    @JvmField
    var session: ConnectableDevice? = null

    @JvmField
    var repository: AppRepository? = null

    /** Channels from the last ListLoader run. */
    @JvmField
    var items: List<Any> = emptyList()

    /** The channel list the Apps screen reuses until a forced reload. */
    @JvmField
    var cachedApps: List<Any> = emptyList()

    @JvmField
    var needsReload: Boolean = true

    /** Assumed power state of the TV, toggled by PowerStateSync. */
    @JvmField
    var flag: Boolean = true

    val appRepository: AppRepository?
        get() = repository

    // One at a time, so keys and typed characters reach the TV in the order they were pressed.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /** Starts an ECP session with [device] at the address it was discovered on. */
    @JvmStatic
    fun connect(device: ConnectableDevice) {
        session = device
        repository = AppRepository(device.ipAddress)
        items = emptyList()
        cachedApps = emptyList()
        needsReload = true
    }

    @JvmStatic
    fun sendText(text: String) {
        scope.launch { runCatching { TextStreamer(text)() } }
    }

    @JvmStatic
    fun sendDirection(direction: Direction) {
        scope.launch { runCatching { PowerStateSync(direction)() } }
    }

    @JvmStatic
    fun setDirection(direction: Direction) = sendDirection(direction)

    @JvmStatic
    fun sendCommand(direction: Direction) = sendDirection(direction)

    @JvmStatic
    fun launch(id: String) {
        val repo = repository ?: return
        scope.launch { runCatching { repo.launch(id) } }
    }
}
