package app.tvremote.adapter;

import app.binding.ClickActionBinding;

/**
 * Artist row of MediaAdapter (kind 2): the name MediaAdapter and ClickHandler use for ViewHolderE.
 */
public final class ArtistHolder extends ViewHolderE {
    public ArtistHolder(ClickActionBinding clickActionBinding) {
        super(clickActionBinding);
    }
}
