/*
 * Serves a fixed HTML page on the route's path whose one full-screen image loads the MJPEG stream,
 * so a browser shows it without a player.
 */
package app.stream.server

import io.ktor.http.ContentType
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get

/**
 * The index page: a browser (a TV's, opened on http://<ip>:<server_port>) shows the stream.
 */
class RouteConfigHandler(
    private val clients: ClientRegistry,
    private val config: StreamConfig,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        route.get {
            // object-fit:contain fits the whole frame to the screen, leaving black bars.
            call.respondText(
                "<!DOCTYPE html><html><body style=\"margin:0;background:#000\">" +
                    "<img src=\"${config.streamAddress}\" style=\"width:100vw;height:100vh;object-fit:contain\">" +
                    "</body></html>",
                ContentType.Text.Html
            )
        }
    }
}
