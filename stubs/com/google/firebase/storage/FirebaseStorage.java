// Stand-in for Firebase Storage's FirebaseStorage (firebase-storage, not served): a bucket kept in
// memory on this device; uploads are stored under their path.
package com.google.firebase.storage;

import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final ConcurrentHashMap<String, byte[]> objects = new ConcurrentHashMap<>();

    /**
     * Works without FirebaseApp; the real one throws IllegalStateException without it.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The bytes stored under a path, or null. */
    public byte[] getStoredBytes(String path) {
        return objects.get(path);
    }
}
