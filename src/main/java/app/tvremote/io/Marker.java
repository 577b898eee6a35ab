package app.tvremote.io;

/**
 * Declares no members of its own.
 */
public interface Marker extends q6.d_2 {}
