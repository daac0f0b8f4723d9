/*
 * Stand-in for Google Play services' Tasks API (com.google.android.gms.tasks.Task), the result the
 * Firebase Instance ID stand-in hands back. Only the members the app calls; a finished task calls
 * its listeners on the main thread, as the library does.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
