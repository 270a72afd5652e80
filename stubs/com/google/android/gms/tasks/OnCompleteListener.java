// Stand-in for Google Play services' task listener (Firebase Messaging's stand-in answers with a
// Task): told when a task is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
