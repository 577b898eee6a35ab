package app.cast;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Answer to a fire-and-forget command on the cast session: success needs nothing, errors are printed.
 */
public final class EventListener implements ResponseListener<Object> {
    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onError(ServiceCommandError error) {
        error.printStackTrace();
    }
}
