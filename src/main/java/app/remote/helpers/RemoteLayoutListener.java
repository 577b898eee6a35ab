/*
 * Defers one of seven fragment tasks until after a layout change by posting a
 * RemoteFragmentRunnable to the main Looper with a 50 ms delay. The position fixed at construction
 * chooses the task number handed to the runnable. Positions 0 to 5 have their own case, and any
 * other value uses the last. The delay means the task runs after this layout callback has
 * returned, not inside it.
 */
package app.remote.helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;

public final class RemoteLayoutListener implements View.OnLayoutChangeListener {
    // Selects which delayed task is posted after a layout change
    public final int position;
    // Maintain a reference to the outer fragment object
    public final RemoteFragment fragment;

    public RemoteLayoutListener(RemoteFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n1, int n2, int n3, int n4, int n5, int n6, int n7) {
        // Position 0 posts task 5, 1 posts 7, 2 posts 1, 3 posts 3, 4 posts 2, 5 posts 4, and any
        // other position posts 6.
        switch (position) {
            case 0: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                // Each layout change posts a fresh runnable and nothing here cancels earlier ones,
                // so several quick layout passes queue several runs of the same task.
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 5), 50L);
                break;
            }
            case 1: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 7), 50L);
                break;
            }
            case 2: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 1), 50L);
                break;
            }
            case 3: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 3), 50L);
                break;
            }
            case 4: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 2), 50L);
                break;
            }
            case 5: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 4), 50L);
                break;
            }
            default: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                new Handler(Looper.getMainLooper()).postDelayed(new RemoteFragmentRunnable(fragment, 6), 50L);
                break;
            }
        }
    }
}
