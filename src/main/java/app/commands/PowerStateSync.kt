package app.commands

import app.types.Direction

class PowerStateSync(
    private val state: Direction
) {
    suspend operator fun invoke() {
        // Only POWER_OFF uses the toggle; every other direction sends its label directly.
        if (state != Direction.POWER_OFF) {
            AppState.repository?.send(state.label)
            return
        }
        // AppState.flag holds the assumed power state and is toggled after each switch
        if (AppState.flag) {
            AppState.repository?.send("PowerOff")
            AppState.flag = !AppState.flag
        } else {
            // Switching on also sends Home right after PowerOn.
            AppState.repository?.send("PowerOn")
            AppState.repository?.send("Home")
            AppState.flag = !AppState.flag
        }
    }
}
