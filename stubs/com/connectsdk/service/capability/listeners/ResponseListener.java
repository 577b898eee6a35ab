// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.capability.listeners;

public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
