/*
 * A 7500 ms countdown ticking every 50 ms that adds 50 to the owner's elapsed LiveData on each
 * tick, instead of using the time left.
 */
package app.tvremote.media;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

public final class ProgressCountdown extends CountDownTimer {
    public final PlaylistViewModel owner;

    @Override
    public final void onFinish() {
        // nothing to do
    }

    @Override
    public final void onTick(long millis) {
        MutableLiveData elapsed = owner.elapsed;
        Long value = (Long) elapsed.getValue();
        if (value == null) value = 0L;
        // Counts up from the last published value and wraps to 0 past 8000: 7950 + 50 = 8000 is
        // kept, while 8050 becomes 0.
        millis = value.longValue() + 50L;
        elapsed.setValue(millis <= 8000L? Long.valueOf(millis): 0L);
    }

    public ProgressCountdown(PlaylistViewModel owner) {
        super(7500L, 50L);
        this.owner = owner;
    }
}
