package app.types

/**
 * Remote keys by their Roku ECP key name ([label]), sent as keypress/<label>.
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
    INPUTAV1("InputAV1")
}
