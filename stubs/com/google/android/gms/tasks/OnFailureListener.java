// Stand-in: com.google.android.gms.tasks.OnFailureListener (Play services tasks are not in the
// build).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
