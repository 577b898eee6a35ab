package solmenia.app.tvremote.models

/**
 * Kind of a media item. CastSession switches on the ordinals: 0 photo, 1 video, 2 audio.
 */
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
