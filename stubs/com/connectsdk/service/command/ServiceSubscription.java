// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.command;

/** A subscription to a TV's changes; unsubscribe stops its listener hearing them. */
public interface ServiceSubscription<T> {
    void unsubscribe();
}
