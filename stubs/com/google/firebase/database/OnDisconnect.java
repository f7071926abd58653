// Stand-in for the Realtime Database SDK: writes to run when the client disconnects. They are validated and
// recorded; this process never loses its connection, so they are kept until cancelled.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public Task<Void> setValue(Object value) {
        ref.repo.addOnDisconnect(ref.path, "set", Mapper.toPlain(value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> updates = ref.toUpdates(update);
        ref.repo.addOnDisconnect(ref.path, "update", updates);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        ref.repo.addOnDisconnect(ref.path, "remove", null);
        return Tasks.forResult(null);
    }

    /** Cancels the pending writes at this location and below it. */
    public Task<Void> cancel() {
        ref.repo.cancelOnDisconnect(ref.path);
        return Tasks.forResult(null);
    }
}
