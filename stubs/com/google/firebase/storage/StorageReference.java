// Stand-in for Firebase Storage's StorageReference (firebase-storage, not served): a path in the
// in-memory bucket.
package com.google.firebase.storage;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // An empty name is accepted; the real child throws IllegalArgumentException for it.
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Uploads the bytes on a background thread; the task completes once they are stored. */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(storage, this, bytes.clone());
    }

    String key() {
        return path;
    }
}
