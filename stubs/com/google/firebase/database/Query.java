// Stand-in for the Realtime Database SDK: a location plus ordering (by key, or by a child's value), range filters
// (startAt/endAt/equalTo) and limits, applied to the in-memory tree for reads and listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final Repo repo;
    final List<String> path;
    private List<String> orderChild;
    private Object start, end;
    private boolean hasStart, hasEnd;
    private int limit;
    private boolean limitLast;

    Query(Repo repo, List<String> path) {
        this.repo = repo;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(repo, path);
        q.orderChild = orderChild;
        q.start = start;
        q.end = end;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.limit = limit;
        q.limitLast = limitLast;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public Query orderByChild(String path) {
        if (orderChild != null) throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        Query q = copy();
        q.orderChild = Repo.split(path);
        return q;
    }

    public Query startAt(String value) {
        return bound(value, true, false);
    }

    public Query startAt(double value) {
        return bound(value, true, false);
    }

    public Query endAt(String value) {
        return bound(value, false, true);
    }

    public Query endAt(double value) {
        return bound(value, false, true);
    }

    public Query equalTo(String value) {
        return bound(value, true, true);
    }

    public Query equalTo(double value) {
        return bound(value, true, true);
    }

    private Query bound(Object value, boolean isStart, boolean isEnd) {
        if ((isStart && hasStart) || (isEnd && hasEnd)) {
            throw new IllegalArgumentException("Query: starting or ending point was already set");
        }
        Query q = copy();
        if (isStart) {
            q.start = value;
            q.hasStart = true;
        }
        if (isEnd) {
            q.end = value;
            q.hasEnd = true;
        }
        return q;
    }

    public Query limitToFirst(int limit) {
        return limit(limit, false);
    }

    public Query limitToLast(int limit) {
        return limit(limit, true);
    }

    private Query limit(int n, boolean last) {
        if (n <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (limit > 0) throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        Query q = copy();
        q.limit = n;
        q.limitLast = last;
        return q;
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getRef(), result(repo.read(path))));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.listen(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.listen(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.listen(this, null, listener, false);
        return listener;
    }

    /** On a plain reference this removes the listener from every query at the location, as the SDK does. */
    public void removeEventListener(ValueEventListener listener) {
        repo.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.unlisten(this, listener);
    }

    boolean isDefault() {
        return orderChild == null && !hasStart && !hasEnd && limit == 0;
    }

    boolean sameSpec(Query o) {
        return Objects.equals(orderChild, o.orderChild) && hasStart == o.hasStart && hasEnd == o.hasEnd
                && Objects.equals(start, o.start) && Objects.equals(end, o.end)
                && limit == o.limit && limitLast == o.limitLast;
    }

    /**
     * Without orderByChild, ordering and the startAt/endAt/equalTo bounds use the child's key
     * here, whereas in the SDK a query with no orderBy call is ordered by priority, so its bounds
     * compare priorities.
     */
    private Object sortValue(Map.Entry<String, Object> e) {
        return orderChild != null ? Repo.getAt(e.getValue(), orderChild) : e.getKey();
    }

    /** The query's view of the node at its location: the matching children in query order, or null. */
    @SuppressWarnings("unchecked")
    Object result(Object node) {
        if (isDefault()) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderChild != null) {
            children.sort((a, b) -> {
                int c = Repo.compareValues(sortValue(a), sortValue(b));
                return c != 0 ? c : Repo.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        children.removeIf(e -> (hasStart && Repo.compareValues(sortValue(e), start) < 0)
                || (hasEnd && Repo.compareValues(sortValue(e), end) > 0));
        if (limit > 0 && children.size() > limit) {
            children = limitLast ? children.subList(children.size() - limit, children.size())
                    : children.subList(0, limit);
        }
        if (children.isEmpty()) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
        return out;
    }
}
