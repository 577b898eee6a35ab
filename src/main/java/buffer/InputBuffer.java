package buffer;

/**
 * The text last seen by TextInputWatcher, so each edit is compared with it.
 */
public final class InputBuffer {
    public String lastText = "";
}
