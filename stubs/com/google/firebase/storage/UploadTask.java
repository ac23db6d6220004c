// Stand-in for Firebase Storage's UploadTask (firebase-storage, not served): stores the bytes in
// the in-memory bucket on a background thread, then reports success (listeners run on the main
// thread, as with the real SDK).
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UploadTask {
    private static final Executor UPLOADS = Executors.newSingleThreadExecutor();

    private final Task<TaskSnapshot> task;

    UploadTask(final FirebaseStorage storage, final StorageReference reference, final byte[] bytes) {
        // Storing cannot fail, so failure listeners never run; a real upload can fail, for example
        // on network errors.
        task = Tasks.call(UPLOADS, () -> {
            storage.objects.put(reference.key(), bytes);
            return new TaskSnapshot(reference, bytes.length);
        });
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    /** The finished upload. */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
