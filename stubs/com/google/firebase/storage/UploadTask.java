// Stand-in for Firebase Storage (not served): the outcome of StorageReference.putFile.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class UploadTask {
    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(listener);
    }

    /**
     * Empty in this stub, unlike Firebase's snapshot, which reports bytes transferred and
     * metadata.
     */
    public static class TaskSnapshot {
    }
}
