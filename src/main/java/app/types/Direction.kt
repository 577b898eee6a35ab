package app.types

/**
 * Remote keys by their Roku ECP key name ([label]), sent as keypress/<label>; PAUSE, STOP, RECORD, INPUT,
 * the digits and the app keys, which no Roku remote holds, go to the other families only (RemoteKeyDispatcher).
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
    RECORD("Record"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    MUTE("VolumeMute"),
    CHANNEL_UP("ChannelUp"),
    CHANNEL_DOWN("ChannelDown"),
    INPUT("Input"),
    NETFLIX("Netflix"),
    YOUTUBE("YouTube"),
    NUM_0("Lit_0"), NUM_1("Lit_1"), NUM_2("Lit_2"), NUM_3("Lit_3"), NUM_4("Lit_4"),
    NUM_5("Lit_5"), NUM_6("Lit_6"), NUM_7("Lit_7"), NUM_8("Lit_8"), NUM_9("Lit_9");

    companion object {
        /** The number keys, 0 to 9. */
        val digits = listOf(NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9)
    }
}
