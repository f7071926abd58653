// Stand-in for the Cloud Firestore SDK: a query over one collection of the in-memory store, with
// Firestore's filter, ordering (explicit, then inequality fields, then document id), cursor and
// limit rules.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<FieldPath> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;
    private final List<Object> startAfter;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<Filter>emptyList(), Collections.<FieldPath>emptyList(),
                Collections.<Direction>emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<FieldPath> orderFields,
            List<Direction> orderDirections, long limit, List<Object> startAfter) {
        this.firestore = firestore;
        this.collectionPath = path;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    static Object queryValue(Object value) {
        Object v = ClassMapper.serialize(value);
        if (v instanceof FieldValue) {
            throw new IllegalArgumentException("Invalid data. FieldValue sentinels can only be used with set() and update()");
        }
        return v;
    }

    // ---- filters ----

    public Query where(Filter filter) {
        List<Filter> list = new ArrayList<>(filters);
        list.add(filter);
        return new Query(firestore, collectionPath, list, orderFields, orderDirections, limit, startAfter);
    }

    private Query where(FieldPath field, Filter.Op op, Object value) {
        Object v = field.isDocumentId && value instanceof DocumentReference ? ((DocumentReference) value).getId() : value;
        return where(new Filter(field, op, queryValue(v)));
    }

    public Query whereEqualTo(String field, Object value) {
        return where(FieldPath.fromDotted(field), Filter.Op.EQUAL, value);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        return where(FieldPath.fromDotted(field), Filter.Op.IN, values);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(FieldPath.fromDotted(field), Filter.Op.ARRAY_CONTAINS, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(FieldPath.fromDotted(field), Filter.Op.GREATER_THAN, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(FieldPath.fromDotted(field), Filter.Op.GREATER_THAN_OR_EQUAL, value);
    }

    public Query whereGreaterThanOrEqualTo(FieldPath field, Object value) {
        return where(field, Filter.Op.GREATER_THAN_OR_EQUAL, value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(FieldPath.fromDotted(field), Filter.Op.LESS_THAN, value);
    }

    // ---- order, limit, cursor ----

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        if (startAfter != null) {
            throw new IllegalStateException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
        }
        List<FieldPath> fields = new ArrayList<>(orderFields);
        List<Direction> dirs = new ArrayList<>(orderDirections);
        fields.add(FieldPath.fromDotted(field));
        dirs.add(direction);
        return new Query(firestore, collectionPath, filters, fields, dirs, limit, startAfter);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, startAfter);
    }

    /** Starts the results after the given document, by this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for Query.startAfter().");
        }
        List<Object> bound = new ArrayList<>();
        List<FieldPath> fields = new ArrayList<>();
        effectiveOrder(fields, new ArrayList<Direction>());
        for (FieldPath f : fields) {
            Object v = f.valueIn(snapshot.getId(), snapshot.contents);
            if (v == Values.MISSING) {
                throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a document for which the field '"
                        + f + "' (used as the orderBy) does not exist.");
            }
            bound.add(v);
        }
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, bound);
    }

    // ---- execution ----

    public Task<QuerySnapshot> get() {
        try {
            // Runs the query at once against the in-memory documents and returns an already
            // finished Task, where the SDK's get() completes later from the backend or cache; a
            // RuntimeException from evaluation comes back as a failed Task instead of being
            // thrown.
            List<QueryDocumentSnapshot> docs = evaluate();
            return Tasks.forResult(new QuerySnapshot(docs, changes(null, docs)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public AggregateQuery count() {
        return new AggregateQuery(this);
    }

    /** Reports the results now, then after every change to them, on the main thread. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.addListener(new FirebaseFirestore.Registration(firestore) {
            private List<QueryDocumentSnapshot> last;

            @Override
            void refresh() {
                // Each refresh evaluates the whole query again and stays silent when the ordered
                // paths and data equal the last result; onEvent only ever gets a null error here,
                // while the SDK can pass a FirebaseFirestoreException to the listener.
                List<QueryDocumentSnapshot> now = evaluate();
                if (last != null && sameResults(last, now)) {
                    return;
                }
                final QuerySnapshot snapshot = new QuerySnapshot(now, changes(last, now));
                last = now;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        });
    }

    private void effectiveOrder(List<FieldPath> fields, List<Direction> dirs) {
        fields.addAll(orderFields);
        dirs.addAll(orderDirections);
        Direction last = dirs.isEmpty() ? Direction.ASCENDING : dirs.get(dirs.size() - 1);
        TreeMap<String, FieldPath> inequalities = new TreeMap<>();
        for (Filter f : filters) {
            collectInequalities(f, inequalities);
        }
        for (FieldPath f : inequalities.values()) {
            if (!fields.contains(f)) {
                fields.add(f);
                dirs.add(last);
            }
        }
        if (!fields.contains(FieldPath.documentId())) {
            fields.add(FieldPath.documentId());
            dirs.add(last);
        }
    }

    private static void collectInequalities(Filter f, Map<String, FieldPath> out) {
        if (f.orFilters != null) {
            for (Filter sub : f.orFilters) {
                collectInequalities(sub, out);
            }
        } else if (f.isInequality()) {
            out.put(f.field.toString(), f.field);
        }
    }

    List<QueryDocumentSnapshot> evaluate() {
        final List<FieldPath> fields = new ArrayList<>();
        final List<Direction> dirs = new ArrayList<>();
        effectiveOrder(fields, dirs);
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        synchronized (firestore.lock) {
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents(collectionPath).entrySet()) {
                if (matches(e.getKey(), e.getValue())) {
                    out.add(new QueryDocumentSnapshot(firestore, collectionPath + "/" + e.getKey(), e.getValue()));
                }
            }
        }
        Collections.sort(out, new Comparator<QueryDocumentSnapshot>() {
            @Override
            public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                for (int i = 0; i < fields.size(); i++) {
                    int c = Values.compare(value(fields.get(i), a), value(fields.get(i), b));
                    if (c != 0) {
                        return dirs.get(i) == Direction.ASCENDING ? c : -c;
                    }
                }
                return 0;
            }
        });
        if (startAfter != null) {
            List<QueryDocumentSnapshot> after = new ArrayList<>();
            for (QueryDocumentSnapshot d : out) {
                int c = 0;
                for (int i = 0; i < startAfter.size() && c == 0; i++) {
                    c = Values.compare(value(fields.get(i), d), startAfter.get(i));
                    c = dirs.get(i) == Direction.ASCENDING ? c : -c;
                }
                if (c > 0) {
                    after.add(d);
                }
            }
            out = after;
        }
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    private boolean matches(String id, Map<String, Object> data) {
        for (Filter f : filters) {
            if (!f.matches(id, data)) {
                return false;
            }
        }
        for (FieldPath f : orderFields) {
            if (f.valueIn(id, data) == Values.MISSING) {
                return false;
            }
        }
        return true;
    }

    private static Object value(FieldPath field, DocumentSnapshot d) {
        Object v = field.valueIn(d.getId(), d.contents);
        return v == Values.MISSING ? null : v;
    }

    private static boolean sameResults(List<QueryDocumentSnapshot> a, List<QueryDocumentSnapshot> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).getPath().equals(b.get(i).getPath()) || !a.get(i).contents.equals(b.get(i).contents)) {
                return false;
            }
        }
        return true;
    }

    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> now) {
        List<DocumentChange> out = new ArrayList<>();
        Map<String, Integer> oldIndex = new HashMap<>();
        Map<String, Integer> newIndex = new HashMap<>();
        if (before != null) {
            for (int i = 0; i < before.size(); i++) {
                oldIndex.put(before.get(i).getPath(), i);
            }
        }
        for (int i = 0; i < now.size(); i++) {
            newIndex.put(now.get(i).getPath(), i);
        }
        if (before != null) {
            for (QueryDocumentSnapshot d : before) {
                if (!newIndex.containsKey(d.getPath())) {
                    out.add(new DocumentChange(d, DocumentChange.Type.REMOVED));
                }
            }
        }
        for (QueryDocumentSnapshot d : now) {
            Integer old = oldIndex.get(d.getPath());
            if (old == null) {
                out.add(new DocumentChange(d, DocumentChange.Type.ADDED));
            } else if (!before.get(old).contents.equals(d.contents)) {
                out.add(new DocumentChange(d, DocumentChange.Type.MODIFIED));
            }
        }
        return out;
    }
}
