/*
 * Base activity that binds to AppService while it is visible. onStart binds with
 * serviceConnection, and onStop cancels the subscription and unbinds, but only when bound is true.
 * Events passed to handleEvent go into serviceStatus, which a single observer tied to this
 * activity's lifecycle watches.
 */
package app.remote.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.handlers.ListenerHandler;
import connections.AppServiceConnection;
import solmenia.app.tvremote.services.AppService;

import kotlinx.coroutines.Job;

public abstract class BaseServiceActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public Job subscription;
    public boolean bound;
    /**
     * Holds the latest service event; setValue requires the main thread.
     */
    public final MutableLiveData serviceStatus = new MutableLiveData();
    public boolean resumed = true;
    public final AppServiceConnection serviceConnection = new AppServiceConnection(this, 1);
    private boolean statusObserved;

    @Override
    public void onStart() {
        super.onStart();
        // Observed only once, because a lifecycle-bound observer survives stop and start, and
        // adding one on every onStart would stack duplicates.
        if (!this.statusObserved) {
            this.serviceStatus.observe(this, new ListenerHandler(this, 8)::invoke);
            this.statusObserved = true;
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(
                new Intent(getApplicationContext(), AppService.class),
                this.serviceConnection,
                BIND_AUTO_CREATE
        );
    }

    @Override
    public void onStop() {
        // Unbinding only when bound is set means an onStop with no recorded connection never calls
        // unbindService.
        if (this.bound) {
            Job subscription = this.subscription;
            if (subscription != null) subscription.cancel(null);
            // Clearing the field means the next start begins with no old job.
            this.subscription = null;
            unbindService(this.serviceConnection);
            this.bound = false;
        }
        super.onStop();
    }

    /**
     * Called by BinderEventCollector for each event of the bound service, on the main thread.
     */
    public void handleEvent(Object event) {
        this.serviceStatus.setValue(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting with a 100 ms delay on the main looper makes the UiRunnable run after onResume
        // has returned.
        new Handler(Looper.getMainLooper()).postDelayed(
                new UiRunnable(this, 19),
                100L
        );
    }
}
