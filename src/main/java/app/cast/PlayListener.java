package app.cast;

/**
 * Result of MediaPlayer.playMedia (video and audio); same duties as DisplayListener.
 */
public final class PlayListener extends DisplayListener {
}
