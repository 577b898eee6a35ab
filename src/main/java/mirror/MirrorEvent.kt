package mirror

/**
 * What AppService tells the bound activity: BaseServiceActivity.handleEvent posts each one to
 * serviceStatus, and ListenerHandler kind 8 reacts to it.
 */
interface MirrorEvent

/**
 * The service is stopping (its notification's Stop action or its destruction): the activity
 * closes its task.
 */
interface MirrorClosed : MirrorEvent

/**
 * The stream server's state. isStreaming: frames are being served; needsCapture: a stream was
 * asked for but no frame has come yet, so the activity asks for screen-capture permission.
 */
data class MirrorStatus(val isStreaming: Boolean, val needsCapture: Boolean) : MirrorEvent
