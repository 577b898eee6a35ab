// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Answers reach listeners on the main thread: at once when already on it, else posted to it.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener != null) {
            runOnUI(() -> listener.onSuccess(object));
        }
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener != null) {
            runOnUI(() -> listener.onError(error));
        }
    }
}
