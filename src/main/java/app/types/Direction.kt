package app.types

/**
 * Remote keys by their Roku ECP key name ([label]), sent as keypress/<label>; PAUSE, STOP and RECORD,
 * which no Roku remote holds, go to the other families only (RemoteKeyDispatcher).
 */
enum class Direction(val label: String) {
    UP("Up"),
    DOWN("Down"),
    LEFT("Left"),
    RIGHT("Right"),
    SELECT("Select"),
    HOME("Home"),
    BACKSPACE("Backspace"),
    POWER_OFF("PowerOff"),
    INPUTTUNER("InputTuner"),
    INPUTHDMI1("InputHDMI1"),
    INPUTHDMI2("InputHDMI2"),
    INPUTHDMI3("InputHDMI3"),
    INPUTHDMI4("InputHDMI4"),
    INPUTAV1("InputAV1"),
    BACK("Back"),
    INFO("Info"),
    INSTANT_REPLAY("InstantReplay"),
    REWIND("Rev"),
    PLAY("Play"),
    FORWARD("Fwd"),
    PAUSE("Pause"),
    STOP("Stop"),
    RECORD("Record")
}
