/*
 * Turns key presses from several callers into one Direction and sends it to whichever TV
 * connection CastSession reports. Each entry point resolves a Direction and calls send, which
 * tests CastSession's flags in a fixed order and acts on the first one that holds. sendKeyCode and
 * sendKeyEvent read the same numbers differently: 23 is right for sendKeyCode but up for
 * sendKeyEvent, and a number outside either map sends SELECT. The lookup tables are built once,
 * when the object is first used. Only the Sony branch launches a coroutine; the other branches
 * call their sender on the caller's thread.
 */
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
import com.connectsdk.service.capability.MediaControl
import com.google.anymote.RemoteProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import remote.connection.AndroidTVPairing
import s4.AdbKeyCode

/**
 * The remote's keys (RemoteFragment) and touchpad keys (SwipeActionHandler). Each touchpad entry point reads
 * its own numbering of up, down, left, right and enter; the key then goes to the connected TV by its family's
 * table: Android TV through AndroidTVPairing, Fire TV as an ADB keyevent, Roku ECP, Samsung's websocket, Vizio
 * key_command, Sony IRCC, and any other TV through Connect SDK's KeyControl and MediaControl. A key its
 * family's table lacks sends nothing.
 */
object RemoteKeyDispatcher {
    /**
     * Sony requests run here, off the caller's thread. The SupervisorJob keeps one failed request
     * from cancelling the scope, so later keys still go out.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Samsung's websocket key names; back and a backspace are its return key. */
    private val samsungKeys = mapOf(
        Direction.UP to "KEY_UP", Direction.DOWN to "KEY_DOWN", Direction.LEFT to "KEY_LEFT", Direction.RIGHT to "KEY_RIGHT",
        Direction.SELECT to "KEY_ENTER", Direction.BACK to "KEY_RETURN", Direction.BACKSPACE to "KEY_RETURN", Direction.HOME to "KEY_HOME",
        Direction.POWER_OFF to "KEY_POWER", Direction.PLAY to "KEY_PLAY", Direction.PAUSE to "KEY_PAUSE", Direction.STOP to "KEY_STOP",
        Direction.REWIND to "KEY_REWIND", Direction.FORWARD to "KEY_FF", Direction.RECORD to "KEY_REC", Direction.VOLUME_UP to "KEY_VOLUP",
        Direction.VOLUME_DOWN to "KEY_VOLDOWN", Direction.MUTE to "KEY_MUTE", Direction.CHANNEL_UP to "KEY_CHUP", Direction.CHANNEL_DOWN to "KEY_CHDOWN",
        Direction.INPUT to "KEY_SOURCE"
    ) + Direction.digits.associateWith { "KEY_${it.name.last()}" }

    /**
     * Vizio SmartCast (codeset, code): media 2 (forward 0, rewind 1, pause 2, play 3), navigation 3 (down 0,
     * left 1, ok 2, right 7, up 8), 4 (back 0, home 15), volume 5 (down 0, up 1, mute toggle 4), input 7 (next 1),
     * channel 8 (down 0, up 1), power 11 (off 0).
     */
    private val vizioKeys = mapOf(
        Direction.UP to listOf(3, 8), Direction.DOWN to listOf(3, 0), Direction.LEFT to listOf(3, 1), Direction.RIGHT to listOf(3, 7),
        Direction.SELECT to listOf(3, 2), Direction.BACK to listOf(4, 0), Direction.BACKSPACE to listOf(4, 0), Direction.HOME to listOf(4, 15),
        Direction.POWER_OFF to listOf(11, 0), Direction.PLAY to listOf(2, 3), Direction.PAUSE to listOf(2, 2), Direction.REWIND to listOf(2, 1),
        Direction.FORWARD to listOf(2, 0), Direction.VOLUME_UP to listOf(5, 1), Direction.VOLUME_DOWN to listOf(5, 0), Direction.MUTE to listOf(5, 4),
        Direction.CHANNEL_UP to listOf(8, 1), Direction.CHANNEL_DOWN to listOf(8, 0), Direction.INPUT to listOf(7, 1)
    )

    /** Sony IRCC codes; back and a backspace are its return key. */
    private val sonyKeys = mapOf(
        Direction.UP to "AAAAAQAAAAEAAAB0Aw==", Direction.DOWN to "AAAAAQAAAAEAAAB1Aw==", Direction.LEFT to "AAAAAQAAAAEAAAA0Aw==",
        Direction.RIGHT to "AAAAAQAAAAEAAAAzAw==", Direction.SELECT to "AAAAAQAAAAEAAABlAw==", Direction.BACK to "AAAAAgAAAJcAAAAjAw==",
        Direction.BACKSPACE to "AAAAAgAAAJcAAAAjAw==", Direction.HOME to "AAAAAQAAAAEAAABgAw==", Direction.POWER_OFF to "AAAAAQAAAAEAAAAVAw==",
        Direction.PLAY to "AAAAAgAAAJcAAAAaAw==", Direction.PAUSE to "AAAAAgAAAJcAAAAZAw==", Direction.STOP to "AAAAAgAAAJcAAAAYAw==",
        Direction.REWIND to "AAAAAgAAAJcAAAAbAw==", Direction.FORWARD to "AAAAAgAAAJcAAAAcAw==", Direction.RECORD to "AAAAAgAAAJcAAAAgAw==",
        Direction.VOLUME_UP to "AAAAAQAAAAEAAAASAw==", Direction.VOLUME_DOWN to "AAAAAQAAAAEAAAATAw==", Direction.MUTE to "AAAAAQAAAAEAAAAUAw==",
        Direction.CHANNEL_UP to "AAAAAQAAAAEAAAAQAw==", Direction.CHANNEL_DOWN to "AAAAAQAAAAEAAAARAw==", Direction.INPUT to "AAAAAQAAAAEAAAAlAw==",
        Direction.NETFLIX to "AAAAAgAAABoAAAB8Aw==", Direction.YOUTUBE to "AAAAAgAAAMQAAABHAw=="
    ) + Direction.digits.zip(
        listOf(
            "AAAAAQAAAAEAAAAJAw==", "AAAAAQAAAAEAAAAAAw==", "AAAAAQAAAAEAAAABAw==", "AAAAAQAAAAEAAAACAw==", "AAAAAQAAAAEAAAADAw==",
            "AAAAAQAAAAEAAAAEAw==", "AAAAAQAAAAEAAAAFAw==", "AAAAAQAAAAEAAAAGAw==", "AAAAAQAAAAEAAAAHAw==", "AAAAAQAAAAEAAAAIAw=="
        )
    )

    /**
     * Android TV key codes. Digits are looked up by name, so NUM_7 becomes KEYCODE_7. BACKSPACE
     * has no entry, so it sends nothing to this family.
     */
    private val androidTvKeys = mapOf(
        Direction.UP to RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP, Direction.DOWN to RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN,
        Direction.LEFT to RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT, Direction.RIGHT to RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT,
        Direction.SELECT to RemoteProto.RemoteKeyCode.KEYCODE_ENTER, Direction.BACK to RemoteProto.RemoteKeyCode.KEYCODE_BACK,
        Direction.HOME to RemoteProto.RemoteKeyCode.KEYCODE_HOME, Direction.POWER_OFF to RemoteProto.RemoteKeyCode.KEYCODE_POWER,
        Direction.PLAY to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_PLAY, Direction.PAUSE to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_PAUSE,
        Direction.STOP to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_STOP, Direction.REWIND to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_REWIND,
        Direction.FORWARD to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_FAST_FORWARD, Direction.RECORD to RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_RECORD,
        Direction.VOLUME_UP to RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_UP, Direction.VOLUME_DOWN to RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_DOWN,
        Direction.MUTE to RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_MUTE, Direction.CHANNEL_UP to RemoteProto.RemoteKeyCode.KEYCODE_CHANNEL_UP,
        Direction.CHANNEL_DOWN to RemoteProto.RemoteKeyCode.KEYCODE_CHANNEL_DOWN, Direction.INPUT to RemoteProto.RemoteKeyCode.KEYCODE_TV_INPUT,
        Direction.NETFLIX to RemoteProto.RemoteKeyCode.KEYCODE_NETFLIX_APP, Direction.YOUTUBE to RemoteProto.RemoteKeyCode.KEYCODE_YOUTUBE_APP
    ) + Direction.digits.associateWith { RemoteProto.RemoteKeyCode.valueOf("KEYCODE_${it.name.last()}") }

    /** 21 up, 22 down, 23 right, 24 left, 25 enter. */
    @JvmStatic
    fun sendKeyCode(host: MainActivityHost, code: Int) =
        send(mapOf(21 to Direction.UP, 22 to Direction.DOWN, 23 to Direction.RIGHT, 24 to Direction.LEFT)[code] ?: Direction.SELECT)

    /** 23 up, 24 down, 25 right, 26 left, 27 enter. */
    @JvmStatic
    fun sendKeyEvent(host: MainActivityHost, code: Int) =
        send(mapOf(23 to Direction.UP, 24 to Direction.DOWN, 25 to Direction.RIGHT, 26 to Direction.LEFT)[code] ?: Direction.SELECT)

    /**
     * Passes the direction straight to send, so it takes the same branch as the other entry
     * points.
     */
    @JvmStatic
    fun sendDirection(host: MainActivityHost, direction: Direction, longPress: Boolean, mask: Int) = send(direction)

    /**
     * The when has no else branch, so it must cover every AdbKeyCode value. ENTER becomes SELECT,
     * which the isNetCastDevice branch turns back into ENTER's code.
     */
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
        // Position among the five navigation keys, or -1 for any other key. The isNetCastDevice
        // branch uses it to pick the AdbKeyCode at the same position, so LEFT at index 2 sends
        // AdbKeyCode.LEFT's code; both lists must keep this order.
        val index = listOf(Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT, Direction.SELECT).indexOf(direction)
        when {
            // Branches are tried top to bottom and the first true one wins. With no connection
            // nothing is sent, whatever the other flags say.
            !CastSession.isConnected() -> return
            // Every key goes to AppState here, with no table in this object to filter it.
            CastSession.isAirPlayDevice() -> AppState.sendDirection(direction)
            CastSession.isNetCastDevice() -> {
                // Only the five navigation keys and BACKSPACE have an ADB code. Any other key
                // returns before the adb command is built.
                val code = if (index >= 0) listOf(AdbKeyCode.UP, AdbKeyCode.DOWN, AdbKeyCode.LEFT, AdbKeyCode.RIGHT, AdbKeyCode.ENTER)[index].code else if (direction == Direction.BACKSPACE) AdbKeyCode.BACKSPACE.code else return
                FireTvAppRegistry.sendAdbCommand("input keyevent $code")
            }
            // The ?: return inside the map literal leaves send before KeyCodeSender is called. So
            // a key that Samsung's table lacks, such as INFO, sends nothing.
            CastSession.trackSamsung() -> KeyCodeSender.send(
                mapOf(
                    "Cmd" to "Click", "DataOfCmd" to (samsungKeys[direction] ?: return),
                    "Option" to "false", "TypeOfRemote" to "SendRemoteKey"
                ), "ms.remote.control"
            )
            // Sends the (codeset, code) pair copied into an ArrayList. Keys such as STOP, RECORD
            // or the digits have no pair and send nothing.
            CastSession.usingMirror -> LgAppRegistry.sendKeys(ArrayList(vizioKeys[direction] ?: return))
            CastSession.usingWebSocket -> {
                // The connected TV's IP is needed before any IRCC code is looked up; without
                // connectedIp nothing is sent.
                val cookie = TvConnector.connectedIp ?: return
                val ircc = sonyKeys[direction] ?: return
                // The request runs in the IO scope, so send returns before the TV has answered.
                scope.launch { sonyRequest(cookie, ircc) }
            }
            // Keys without an Android TV code return here without reaching AndroidTVPairing.
            CastSession.usingDlna -> AndroidTVPairing.getInstance().sendKey(androidTvKeys[direction] ?: return, 2)
            else -> {
                // Without KeyControl nothing is sent, not even play or pause. MediaControl may be
                // missing, and then the media keys below do nothing.
                val keys = CastSession.device?.getCapability(KeyControl::class.java) ?: return
                val media = CastSession.device?.getCapability(MediaControl::class.java)
                // Digits go out as the KeyControl key code of the same name, so NUM_4 becomes
                // KeyCode.NUM_4. Power, volume, channel, the input keys, INFO and the app keys
                // reach the else branch and send nothing here.
                when (direction) {
                    Direction.UP -> keys.up(null)
                    Direction.DOWN -> keys.down(null)
                    Direction.LEFT -> keys.left(null)
                    Direction.RIGHT -> keys.right(null)
                    Direction.SELECT -> keys.ok(null)
                    Direction.BACK, Direction.BACKSPACE -> keys.back(null)
                    Direction.HOME -> keys.home(null)
                    Direction.PLAY -> media?.play(null)
                    Direction.PAUSE -> media?.pause(null)
                    Direction.STOP -> media?.stop(null)
                    Direction.REWIND -> media?.rewind(null)
                    Direction.FORWARD -> media?.fastForward(null)
                    in Direction.digits -> keys.sendKeyCode(KeyControl.KeyCode.valueOf(direction.name), null)
                    else -> {}
                }
            }
        }
    }
}
