// Stand-in for Google Play services tasks (com.google.android.gms.tasks), which no reachable
// registry serves: only the members this app calls. A task here is already complete when it is
// handed out, so a listener runs as soon as it is added. See README.md, "Stand-ins".
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
