package c5

import app.ads.KeyCodeSender
import app.cast.CastSession
import app.commands.AppState
import app.firetv.FireTvAppRegistry
import app.garralia.pairing.LgAppRegistry
import app.host.MainActivityHost
import app.pin.TvConnector
import app.pin.sonyRequest
import app.types.Direction
import com.connectsdk.service.capability.KeyControl
import com.google.anymote.RemoteProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import remote.connection.AndroidTVPairing
import s4.AdbKeyCode

/**
 * The remote's touchpad keys (SwipeActionHandler). Each entry point reads its own numbering of
 * up, down, left, right and enter; the key then goes to the connected TV by its family: Android TV
 * through AndroidTVPairing, Fire TV as an ADB keyevent, Roku ECP, Samsung's websocket, Vizio
 * key_command, Sony IRCC, and any other TV through Connect SDK's KeyControl.
 */
object RemoteKeyDispatcher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 21 up, 22 down, 23 right, 24 left, 25 enter. */
    @JvmStatic
    fun sendKeyCode(host: MainActivityHost, code: Int) =
        send(mapOf(21 to Direction.UP, 22 to Direction.DOWN, 23 to Direction.RIGHT, 24 to Direction.LEFT)[code] ?: Direction.SELECT)

    /** 23 up, 24 down, 25 right, 26 left, 27 enter. */
    @JvmStatic
    fun sendKeyEvent(host: MainActivityHost, code: Int) =
        send(mapOf(23 to Direction.UP, 24 to Direction.DOWN, 25 to Direction.RIGHT, 26 to Direction.LEFT)[code] ?: Direction.SELECT)

    @JvmStatic
    fun sendDirection(host: MainActivityHost, direction: Direction, longPress: Boolean, mask: Int) = send(direction)

    @JvmStatic
    fun sendAdbKey(host: MainActivityHost, key: AdbKeyCode) = send(
        when (key) {
            AdbKeyCode.UP -> Direction.UP
            AdbKeyCode.DOWN -> Direction.DOWN
            AdbKeyCode.LEFT -> Direction.LEFT
            AdbKeyCode.RIGHT -> Direction.RIGHT
            AdbKeyCode.BACKSPACE -> Direction.BACKSPACE
            AdbKeyCode.ENTER -> Direction.SELECT
        }
    )

    /** Sends one key to the connected TV; with no TV connected nothing is sent. */
    @JvmStatic
    fun send(direction: Direction) {
        val index = listOf(Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT, Direction.SELECT).indexOf(direction)
        when {
            !CastSession.isConnected() -> return
            CastSession.isAirPlayDevice() -> AppState.sendDirection(direction)
            CastSession.isNetCastDevice() -> {
                val code = if (index < 0) AdbKeyCode.BACKSPACE.code else listOf(19, 20, 21, 22, 66)[index]
                FireTvAppRegistry.sendAdbCommand("input keyevent $code")
            }
            CastSession.trackSamsung() -> KeyCodeSender.send(
                mapOf(
                    "Cmd" to "Click", "DataOfCmd" to (listOf("KEY_UP", "KEY_DOWN", "KEY_LEFT", "KEY_RIGHT", "KEY_ENTER").getOrNull(index) ?: "KEY_RETURN"),
                    "Option" to "false", "TypeOfRemote" to "SendRemoteKey"
                ), "ms.remote.control"
            )
            // Vizio SmartCast codeset 3: down 0, left 1, ok 2, right 7, up 8; back is codeset 4 code 0.
            CastSession.usingMirror -> LgAppRegistry.sendKeys(
                if (index < 0) arrayListOf(4, 0) else arrayListOf(3, listOf(8, 0, 1, 7, 2)[index])
            )
            CastSession.usingWebSocket -> {
                val cookie = TvConnector.connectedIp ?: return
                val ircc = listOf("AAAAAQAAAAEAAAB0Aw==", "AAAAAQAAAAEAAAB1Aw==", "AAAAAQAAAAEAAAA0Aw==", "AAAAAQAAAAEAAAAzAw==",
                    "AAAAAQAAAAEAAABlAw==").getOrNull(index) ?: "AAAAAgAAAJcAAAAjAw=="
                scope.launch { sonyRequest(cookie, ircc) }
            }
            CastSession.usingDlna -> AndroidTVPairing.getInstance().sendKey(
                listOf(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT,
                    RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT, RemoteProto.RemoteKeyCode.KEYCODE_ENTER).getOrNull(index) ?: return, 2
            )
            else -> {
                val keys = CastSession.device?.getCapability(KeyControl::class.java) ?: return
                when (direction) {
                    Direction.UP -> keys.up(null)
                    Direction.DOWN -> keys.down(null)
                    Direction.LEFT -> keys.left(null)
                    Direction.RIGHT -> keys.right(null)
                    Direction.SELECT -> keys.ok(null)
                    else -> keys.back(null)
                }
            }
        }
    }
}
