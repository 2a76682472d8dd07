// Stand-in for Google Play services' Task (com.google.android.gms.tasks): the outcome of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
