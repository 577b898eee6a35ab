package app.tvremote.media;

import java.util.ArrayList;

/**
 * PremiumStatus subtype carrying a mutable item list, empty at construction.
 */
public final class ResultHolder extends PremiumStatus {

    public ArrayList items = new ArrayList<>();
}
