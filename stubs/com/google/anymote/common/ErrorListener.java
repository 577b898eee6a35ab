// Stand-in for the forked Anymote library's ErrorListener.
package com.google.anymote.common;

public interface ErrorListener {
    void onIoError(String message, Throwable throwable);
}
