// Stand-in for the forked Anymote library's MessageReceiver.
package com.google.anymote.device;

public interface MessageReceiver {
    void onData(String type, String data);
}
