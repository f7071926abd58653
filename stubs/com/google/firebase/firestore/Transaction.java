// Stand-in for the Cloud Firestore SDK: reads then writes inside runTransaction(); the writes
// commit together only if no document read here changed meanwhile (otherwise the function reruns).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<FirebaseFirestore.Write> writes = new ArrayList<>();
    final Map<String, Long> reads = new HashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        // Reads the in-memory store at once under its lock, where the SDK fetches the document
        // from the backend; only the version seen at the first read of a path is kept for the
        // commit check.
        synchronized (firestore.lock) {
            String path = documentRef.getPath();
            if (!reads.containsKey(path)) {
                reads.put(path, firestore.version(path));
            }
            return new DocumentSnapshot(firestore, path, firestore.docData(path));
        }
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(FirebaseFirestore.setWrite(documentRef, data, false));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(FirebaseFirestore.updateWrite(documentRef, data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(FirebaseFirestore.updateWrite(documentRef, field, value, moreFieldsAndValues));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.add(FirebaseFirestore.deleteWrite(documentRef));
        return this;
    }
}
