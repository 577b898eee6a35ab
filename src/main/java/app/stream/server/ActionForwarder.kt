/*
 * Wraps handler as a function that passes each ForwardedMessage to handler.d.
 */
package app.stream.server

import x.j0_2

class ActionForwarder(private val handler: j0_2) : (ForwardedMessage) -> Unit {
    override fun invoke(message: ForwardedMessage) {
        handler.d(message)
    }
}
