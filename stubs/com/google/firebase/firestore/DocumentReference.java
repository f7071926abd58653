// Stand-in for the Cloud Firestore SDK: a reference to one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return FirebaseFirestore.idOf(path);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.docData(path)));
    }

    public Task<Void> set(Object data) {
        return write(FirebaseFirestore.setWrite(this, data, false));
    }

    /**
     * SetOptions is ignored, so SetOptions.mergeFields() still merges every field of the data,
     * unlike the real SDK, which writes only the listed fields.
     */
    public Task<Void> set(Object data, SetOptions options) {
        return write(FirebaseFirestore.setWrite(this, data, true));
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(FirebaseFirestore.updateWrite(this, data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return write(FirebaseFirestore.updateWrite(this, field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return write(FirebaseFirestore.deleteWrite(this));
    }

    /**
     * The write is applied before this returns, so the task is already done; the real SDK
     * completes it only when the server acknowledges the write.
     */
    private Task<Void> write(FirebaseFirestore.Write w) {
        try {
            firestore.commit(Collections.singletonList(w), Collections.<String, Long>emptyMap());
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Reports the document now, then after every change to it, on the main thread. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.addListener(new FirebaseFirestore.Registration(firestore) {
            private boolean fired;
            private Map<String, Object> last;

            @Override
            void refresh() {
                Map<String, Object> now = firestore.docData(path);
                if (fired && Objects.equals(last, now)) {
                    return;
                }
                fired = true;
                last = now;
                final DocumentSnapshot snapshot = new DocumentSnapshot(firestore, path, now);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path)
                && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
