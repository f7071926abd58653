// Stand-in for the Cloud Firestore SDK: a path to a field, or the special document-id path.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"), true);

    final List<String> segments;
    final boolean isDocumentId;

    private FieldPath(List<String> segments, boolean isDocumentId) {
        this.segments = segments;
        this.isDocumentId = isDocumentId;
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    static FieldPath fromDotted(String path) {
        // Unlike the real FieldPath, which rejects dotted paths containing ~, *, /, [ or ], this
        // check lets those characters through.
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new FieldPath(Arrays.asList(path.split("\\.")), false);
    }

    /** The value at this path in a document, or Values.MISSING. */
    Object valueIn(String docId, java.util.Map<String, Object> data) {
        return isDocumentId ? docId : Values.get(data, segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).isDocumentId == isDocumentId
                && ((FieldPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
