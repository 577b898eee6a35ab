package app.tvremote.adapter;

import app.binding.ClickableBinding;

/**
 * Album row of MediaAdapter (kind 1): the name MediaAdapter and ClickHandler use for ViewHolderD.
 */
public final class AlbumHolder extends ViewHolderD {
    public AlbumHolder(ClickableBinding clickableBinding) {
        super(clickableBinding);
    }
}
