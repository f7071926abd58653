// Stand-in for the Realtime Database SDK: a location in the in-memory tree, with writes (set, multi-path update,
// remove, push), transactions and onDisconnect registration. Writes complete at once and return finished Tasks.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.append(path, Repo.split(pathString)));
    }

    DatabaseReference childAt(String key) {
        return new DatabaseReference(repo, Repo.append(path, Collections.singletonList(key)));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(repo, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, Collections.emptyList());
    }

    public DatabaseReference push() {
        return childAt(repo.pushKey());
    }

    public Task<Void> setValue(Object value) {
        repo.write(path, Mapper.toPlain(value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        repo.write(toUpdates(update));
        return Tasks.forResult(null);
    }

    Map<List<String>, Object> toUpdates(Map<String, Object> update) {
        Map<List<String>, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            updates.put(Repo.append(path, Repo.split(e.getKey())), Mapper.toPlain(e.getValue()));
        }
        return updates;
    }

    public Task<Void> removeValue() {
        repo.write(path, null);
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        repo.transaction(this, handler);
    }

    /**
     * fireLocalEvents is ignored here, whereas in the SDK false keeps intermediate transaction
     * states from raising local events.
     */
    public void runTransaction(Transaction.Handler handler, boolean fireLocalEvents) {
        repo.transaction(this, handler);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).repo == repo
                && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        // The SDK's toString gives the full database URL, but this stub gives only the path from
        // the root, such as /users/abc.
        return "/" + String.join("/", path);
    }
}
