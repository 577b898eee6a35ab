package k6

// Events AppService.onStartCommand sends to HttpServer (see HttpServer.handle).

/** Publishes the server's current status again. */
object RefreshEvent

/** Asks for a stream: until frames come, the status asks the activity for screen capture. */
object DialogEvent

/** Resumes after the system dialogs were closed: publishes the status again. */
object ResumeEvent

/** Forgets the receiver. */
object FlushEvent

/** Ends the stream: no capture wanted, the last frame is dropped. */
object CloseEvent

/** The receiver (TV) the stream is meant for. */
data class ExtraEvent(val url: String)
