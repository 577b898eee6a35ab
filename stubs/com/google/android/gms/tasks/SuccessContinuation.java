// Stand-in for Google Play services' com.google.android.gms.tasks.SuccessContinuation (only the
// type: nothing here chains tasks).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
