package app.remote.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.handlers.ListenerHandler;
import connections.AppServiceConnection;
import solmenia.app.tvremote.services.AppService;
import observers.FunctionObserver;

import tasks.TaskHandle;

/**
 * Binds AppService between onStart and onStop and observes the service status.
 */
public abstract class BaseServiceActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public TaskHandle subscription;
    public boolean bound;
    public final MutableLiveData serviceStatus = new MutableLiveData();
    public boolean resumed = true;
    public final AppServiceConnection serviceConnection = new AppServiceConnection(this, 1);

    @Override
    public void onStart() {
        super.onStart();
        this.serviceStatus.observe(this, new FunctionObserver(3, new ListenerHandler(this, 8)));
        // BIND_AUTO_CREATE creates the service if it is not running. The bound flag is not set
        // here, and onStop unbinds only while it is true.
        bindService(
                new Intent(getApplicationContext(), AppService.class),
                this.serviceConnection,
                BIND_AUTO_CREATE
        );
    }

    @Override
    public void onStop() {
        if (this.bound) {
            TaskHandle subscription = this.subscription;
            // The subscription is cancelled and cleared before unbinding.
            if (subscription != null) subscription.cancel(null);
            this.subscription = null;
            unbindService(this.serviceConnection);
            this.bound = false;
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause. onResume does not set it directly but posts a task that runs 100 ms
        // later on the main looper.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).postDelayed(
                new androidx.activity.b_2(this, 19),
                100L
        );
    }
}
