// Stands in for com.google.firebase.storage.StorageReference (firebase-storage, not served): a path in the bucket
// folder (see FirebaseStorage). listAll lists that folder; getFile copies the file it names.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    /** Bucket path without leading or trailing slash, "" for the root, e.g. "Tracks/Calm/calm_a.mp3". */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Leading, trailing and repeated slashes in pathString are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /** The last path segment, "" for the root. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path in the bucket, e.g. "Tracks/Calm/calm_a.mp3". */
    public String getPath() {
        return path;
    }

    File localFile() {
        return path.isEmpty() ? storage.bucketFolder() : new File(storage.bucketFolder(), path);
    }

    /**
     * Lists the folder now; the listeners get the result on the main thread, as play-services Tasks deliver them.
     * Sub-folders are the prefixes, files the items, each sorted by name. A folder that does not exist lists empty.
     */
    public Task<ListResult> listAll() {
        List<StorageReference> prefixes = new ArrayList<>();
        List<StorageReference> items = new ArrayList<>();
        File[] files = localFile().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                (file.isDirectory() ? prefixes : items).add(child(file.getName()));
            }
        }
        TaskCompletionSource<ListResult> source = new TaskCompletionSource<>();
        source.setResult(new ListResult(prefixes, items));
        return source.getTask();
    }

    /** Copies the object to destinationFile; see FileDownloadTask. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(localFile(), destinationFile);
    }
}
