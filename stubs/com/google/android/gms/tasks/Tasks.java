// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks): already finished tasks.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                Task<TResult> task = this;
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(task));
                return this;
            }
        };
    }
}
