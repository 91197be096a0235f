// Stands in for com.google.firebase.storage.ListResult (firebase-storage, not served): what StorageReference.listAll
// found in a bucket folder.
package com.google.firebase.storage;

import java.util.List;

public class ListResult {

    private final List<StorageReference> prefixes;
    private final List<StorageReference> items;

    ListResult(List<StorageReference> prefixes, List<StorageReference> items) {
        this.prefixes = prefixes;
        this.items = items;
    }

    /** The sub-folders. */
    public List<StorageReference> getPrefixes() {
        return prefixes;
    }

    /** The files. */
    public List<StorageReference> getItems() {
        return items;
    }
}
