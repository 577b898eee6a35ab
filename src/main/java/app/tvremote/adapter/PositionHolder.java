package app.tvremote.adapter;

import helpers.StringListHelper;

/**
 * Holds one position, fixed at construction.
 */
public final class PositionHolder extends StringListHelper {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
