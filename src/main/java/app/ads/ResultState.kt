package app.ads

/**
 * Whether MainActivity waits for the result of a screen it opened for result (the upgrade page).
 */
enum class ResultState {
    DEFAULT,
    WAITING
}
