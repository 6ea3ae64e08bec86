// Stand-in for Firebase Storage (not served): objects are files under one local folder, the
// system property firebase.storage.dir, else firebase-storage in the temporary folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return getReference("");
    }

    public StorageReference getReference(String path) {
        File folder = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        return new StorageReference(folder).child(path);
    }
}
