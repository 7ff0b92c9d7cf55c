// Stand-in for Google Play services tasks (com.google.android.gms.tasks), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
