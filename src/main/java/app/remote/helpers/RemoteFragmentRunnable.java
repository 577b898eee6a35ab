package app.remote.helpers;

import android.view.View;

import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;

/**
 * Deferred resize of one remote layout, posted by RemoteLayoutListener after a layout pass. The
 * code names the remote as RemoteLayoutListener posts it: 5, 7, 1, 3, 2 and 4 for
 * RemoteLayoutListener2's indices 0 to 5, any other code for index 6. The touchpad and D-pad are
 * sized again only when the remote's container has changed size since they were last sized, so
 * the layout pass this causes ends the cycle.
 */
public final class RemoteFragmentRunnable implements Runnable {
    public final RemoteFragment fragment;
    public final int code;

    public RemoteFragmentRunnable(RemoteFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void run() {
        // The view may be gone by the time the task runs.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        int index;
        switch (code) {
            case 5: index = 0; break;
            case 7: index = 1; break;
            case 1: index = 2; break;
            case 3: index = 3; break;
            case 2: index = 4; break;
            case 4: index = 5; break;
            default: index = 6; break;
        }
        View container = fragment.remoteViews().get(index);
        // A hidden remote measures 0 x 0 and is sized once it is shown.
        long size = ((long) container.getMeasuredWidth() << 32) | container.getMeasuredHeight();
        if (size == 0L || fragment.sizedFor[index] == size) {
            return;
        }
        fragment.sizedFor[index] = size;
        new RemoteLayoutListener2(fragment, index).onLayoutChange(container, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
