// Stand-in for Firebase Storage's StorageTask: the listeners of one transfer, called on the main
// looper (also when added after the transfer ended).
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public abstract class StorageTask<ResultT> {
    final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Only success, failure and progress listeners are kept here; Firebase's StorageTask also
     * offers completion listeners, cancel, pause and resume.
     */
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    final List<OnProgressListener<? super ResultT>> progressListeners = new ArrayList<>();
    private boolean done;
    private ResultT result;
    private Exception failure;

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        if (done && failure == null) main.post(() -> listener.onSuccess(result));
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done && failure != null) main.post(() -> listener.onFailure(failure));
        return this;
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    void succeed(ResultT result) {
        done = true;
        this.result = result;
        for (OnSuccessListener<? super ResultT> l : successListeners) l.onSuccess(result);
    }

    void fail(Exception e) {
        done = true;
        failure = e;
        for (OnFailureListener l : failureListeners) l.onFailure(e);
    }
}
