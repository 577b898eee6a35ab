// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.capability;

public interface TextInputControl {
    void sendText(String input);

    void sendEnter();

    void sendDelete();
}
