package app.tvremote.io;

/**
 * Declares no members of its own.
 */
public interface Marker extends io.ktor.server.application.BaseApplicationPlugin {}
