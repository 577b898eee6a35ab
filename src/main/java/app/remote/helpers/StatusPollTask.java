/*
 * Timer task that, on each run, passes the fragment's pressCount and selectedLayout to
 * KeyCodeSender.sendStatus; reading them at run time means a repeating schedule reports current
 * values, not ones from construction.
 */
package app.remote.helpers;

import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;

import sender.KeyCodeSender;

import java.util.TimerTask;

public final class StatusPollTask extends TimerTask {
    public final RemoteFragment fragment;

    public StatusPollTask(RemoteFragment remoteFragment) {
        this.fragment = remoteFragment;
    }

    @Override
    public final void run() {
        boolean connected = KeyCodeSender.connected;
        RemoteFragment remoteFragment = this.fragment;
        KeyCodeSender.sendStatus(remoteFragment.pressCount, remoteFragment.selectedLayout);
    }
}
