// Stands in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served): the bucket is a folder
// on this machine, named by the system property videoeditor.bucket (default stubs/bucket, relative to the working
// directory). Every bucket, the default one and any gs://<bucket> url, maps to that folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    public static final String BUCKET_PROPERTY = "videoeditor.bucket";
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root of the default bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** gs://<bucket>/<path>: the path is taken below the bucket folder, the bucket name is not looked at. */
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("Only gs:// urls are served: " + url);
        }
        String rest = url.substring("gs://".length());
        int slash = rest.indexOf('/');
        return getReference().child(slash < 0 ? "" : rest.substring(slash + 1));
    }

    /** Read on every use, so a test can point it elsewhere before a call. */
    File bucketFolder() {
        return new File(System.getProperty(BUCKET_PROPERTY, "stubs/bucket"));
    }
}
