package app.remote.helpers;

import android.view.View;

import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;

/**
 * Click listener RemoteUtils.bindSecondKeyButton puts on a remote key: the key of index keyIndex
 * is sent as RemoteKeyClickListener sends it (same key table and analytics event).
 */
public final class SecondKeyClickListener implements View.OnClickListener {
    public final RemoteFragment fragment;
    public final int keyIndex;

    public SecondKeyClickListener(RemoteFragment fragment, int keyIndex) {
        this.fragment = fragment;
        this.keyIndex = keyIndex;
    }

    @Override
    public void onClick(View view) {
        new RemoteKeyClickListener(fragment, keyIndex).onClick(view);
    }
}
