// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface ExternalInputControl {
    void getExternalInputList(ExternalInputListListener listener);

    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);

    interface ExternalInputListListener extends ResponseListener<List<ExternalInputInfo>> {
    }
}
