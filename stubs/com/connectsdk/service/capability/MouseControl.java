// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.capability;

public interface MouseControl {
    void connectMouse();

    void disconnectMouse();

    void click();

    void move(double dx, double dy);

    void scroll(double dx, double dy);
}
