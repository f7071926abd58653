// Stand-in for the Cloud Firestore SDK: an in-memory document store shared by the whole process.
// It starts from the classpath resource /firestore-seed.json (if present), applies writes
// atomically, runs optimistic transactions and feeds snapshot listeners on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Object lock = new Object();
    /** collection path -> document id -> document data (stored maps are never changed in place). */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final Map<String, Long> versions = new HashMap<>();
    private long clock;
    private final List<Registration> listeners = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            // The real SDK has no seed file; its documents come from the backend and the local
            // cache.
            instance.loadSeed();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Runs the function (reads first, then writes); its writes commit all or nothing. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        for (int attempt = 0; attempt < 5; attempt++) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                // The function runs on the calling thread and the returned task is already
                // complete, whereas the real SDK runs the function on a background thread.
                result = updateFunction.apply(transaction);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            try {
                commit(transaction.writes, transaction.reads);
                return Tasks.forResult(result);
            } catch (FirebaseFirestoreException e) {
                if (e.getCode() != FirebaseFirestoreException.Code.ABORTED) {
                    return Tasks.forException(e);
                }
            }
        }
        return Tasks.forException(new FirebaseFirestoreException("Transaction failed all retries.",
                FirebaseFirestoreException.Code.ABORTED));
    }

    /** Resets the store to the seed data and drops every snapshot listener. */
    public Task<Void> clearPersistence() {
        // The real clearPersistence() only deletes the local cache, never server data, and fails
        // with FAILED_PRECONDITION once the instance is in use; here it rebuilds the whole store
        // from the seed at any time.
        synchronized (lock) {
            for (Registration r : listeners) {
                r.active = false;
            }
            listeners.clear();
            collections.clear();
            versions.clear();
            loadSeed();
        }
        return Tasks.forResult(null);
    }

    // ---- paths ----

    static String checkPath(String path, boolean collection) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        String[] segs = path.split("/", -1);
        for (String s : segs) {
            if (s.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if (collection != (segs.length % 2 == 1)) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. " + (collection ? "Collection" : "Document") + " references must have "
                    + (collection ? "an odd" : "an even") + " number of segments, but " + path + " has " + segs.length);
        }
        return path;
    }

    static String parentOf(String docPath) {
        return docPath.substring(0, docPath.lastIndexOf('/'));
    }

    static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- reads (callers hold the lock or take it here) ----

    Map<String, Object> docData(String docPath) {
        synchronized (lock) {
            TreeMap<String, Map<String, Object>> coll = collections.get(parentOf(docPath));
            return coll == null ? null : coll.get(idOf(docPath));
        }
    }

    SortedMap<String, Map<String, Object>> documents(String collectionPath) {
        TreeMap<String, Map<String, Object>> coll = collections.get(collectionPath);
        return coll == null ? Collections.<String, Map<String, Object>>emptySortedMap() : coll;
    }

    long version(String docPath) {
        Long v = versions.get(docPath);
        return v == null ? 0L : v;
    }

    // ---- writes ----

    static final int SET = 0;
    static final int MERGE = 1;
    static final int UPDATE = 2;
    static final int DELETE = 3;

    static final class Write {
        final String path;
        final int kind;
        final Map<String, Object> data;
        final Map<List<String>, Object> fields;

        Write(String path, int kind, Map<String, Object> data, Map<List<String>, Object> fields) {
            this.path = path;
            this.kind = kind;
            this.data = data;
            this.fields = fields;
        }
    }

    @SuppressWarnings("unchecked")
    static Write setWrite(DocumentReference ref, Object data, boolean merge) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object parsed = ClassMapper.serialize(data);
        if (!(parsed instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        if (!merge) {
            checkNoDelete(parsed, "set()");
        }
        return new Write(ref.getPath(), merge ? MERGE : SET, (Map<String, Object>) parsed, null);
    }

    static Write updateWrite(DocumentReference ref, Map<String, Object> data) {
        Map<List<String>, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            putField(fields, FieldPath.fromDotted(e.getKey()), e.getValue());
        }
        return new Write(ref.getPath(), UPDATE, null, fields);
    }

    static Write updateWrite(DocumentReference ref, String field, Object value, Object[] moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid data. The 'moreFieldsAndValues' argument must have an even number of elements");
        }
        Map<List<String>, Object> fields = new LinkedHashMap<>();
        putField(fields, FieldPath.fromDotted(field), value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            Object key = moreFieldsAndValues[i];
            FieldPath path;
            if (key instanceof String) {
                path = FieldPath.fromDotted((String) key);
            } else if (key instanceof FieldPath) {
                path = (FieldPath) key;
            } else {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 2) + " but got " + key + " in call to update. The arguments to update should alternate between field names and values");
            }
            putField(fields, path, moreFieldsAndValues[i + 1]);
        }
        return new Write(ref.getPath(), UPDATE, null, fields);
    }

    private static void putField(Map<List<String>, Object> fields, FieldPath path, Object value) {
        Object parsed = ClassMapper.serialize(value);
        if (parsed instanceof Map) {
            checkNoDelete(parsed, "update() (nested)");
        }
        fields.put(path.segments, parsed);
    }

    static Write deleteWrite(DocumentReference ref) {
        return new Write(ref.getPath(), DELETE, null, null);
    }

    @SuppressWarnings("unchecked")
    private static void checkNoDelete(Object v, String where) {
        if (v instanceof FieldValue && ((FieldValue) v).kind == FieldValue.Kind.DELETE) {
            throw new IllegalArgumentException("Invalid data. FieldValue.delete() can only be used with update() and set() with SetOptions.merge(), not in " + where);
        }
        if (v instanceof Map) {
            for (Object o : ((Map<String, Object>) v).values()) {
                checkNoDelete(o, where);
            }
        }
    }

    /** Applies the writes atomically; fails if a read document changed or an update finds no document. */
    void commit(List<Write> writes, Map<String, Long> readVersions) throws FirebaseFirestoreException {
        synchronized (lock) {
            for (Map.Entry<String, Long> e : readVersions.entrySet()) {
                if (version(e.getKey()) != e.getValue()) {
                    throw new FirebaseFirestoreException("Document " + e.getKey() + " changed during the transaction.",
                            FirebaseFirestoreException.Code.ABORTED);
                }
            }
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = staged.containsKey(w.path) ? staged.get(w.path) : docData(w.path);
                staged.put(w.path, apply(current, w));
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                String coll = parentOf(e.getKey());
                if (e.getValue() == null) {
                    TreeMap<String, Map<String, Object>> docs = collections.get(coll);
                    if (docs != null) {
                        docs.remove(idOf(e.getKey()));
                    }
                } else {
                    TreeMap<String, Map<String, Object>> docs = collections.get(coll);
                    if (docs == null) {
                        docs = new TreeMap<>();
                        collections.put(coll, docs);
                    }
                    docs.put(idOf(e.getKey()), e.getValue());
                }
                versions.put(e.getKey(), ++clock);
            }
            if (!staged.isEmpty()) {
                for (Registration r : new ArrayList<>(listeners)) {
                    r.refresh();
                }
            }
        }
    }

    private static Map<String, Object> apply(Map<String, Object> current, Write w) throws FirebaseFirestoreException {
        switch (w.kind) {
            case DELETE:
                return null;
            case SET:
                return resolveMap(null, w.data);
            case MERGE: {
                Map<String, Object> out = current == null ? new LinkedHashMap<String, Object>() : Values.copyMap(current);
                merge(out, w.data);
                return out;
            }
            default: {
                if (current == null) {
                    throw new FirebaseFirestoreException("No document to update: " + w.path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> out = Values.copyMap(current);
                for (Map.Entry<List<String>, Object> e : w.fields.entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof FieldValue && ((FieldValue) v).kind == FieldValue.Kind.DELETE) {
                        Values.remove(out, e.getKey());
                    } else {
                        Values.set(out, e.getKey(), resolve(Values.get(out, e.getKey()), v));
                    }
                }
                return out;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            Object cur = target.get(e.getKey());
            if (v instanceof FieldValue && ((FieldValue) v).kind == FieldValue.Kind.DELETE) {
                target.remove(e.getKey());
            } else if (v instanceof Map && !((Map<?, ?>) v).isEmpty() && cur instanceof Map) {
                merge((Map<String, Object>) cur, (Map<String, Object>) v);
            } else {
                target.put(e.getKey(), resolve(target.containsKey(e.getKey()) ? cur : Values.MISSING, v));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object current, Object v) {
        if (v instanceof FieldValue) {
            return ((FieldValue) v).applyTo(current == Values.MISSING ? null : current);
        }
        if (v instanceof Map) {
            return resolveMap(current instanceof Map ? (Map<String, Object>) current : null, (Map<String, Object>) v);
        }
        return Values.deepCopy(v);
    }

    private static Map<String, Object> resolveMap(Map<String, Object> current, Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : v.entrySet()) {
            Object val = e.getValue();
            if (val instanceof FieldValue && ((FieldValue) val).kind == FieldValue.Kind.DELETE) {
                continue;
            }
            Object cur = current != null && current.containsKey(e.getKey()) ? current.get(e.getKey()) : Values.MISSING;
            out.put(e.getKey(), resolve(cur, val));
        }
        return out;
    }

    // ---- snapshot listeners ----

    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore firestore;
        volatile boolean active = true;

        Registration(FirebaseFirestore firestore) {
            this.firestore = firestore;
        }

        /** Called with the lock held: delivers a snapshot if the watched result changed. */
        abstract void refresh();

        @Override
        public void remove() {
            active = false;
            synchronized (firestore.lock) {
                firestore.listeners.remove(this);
            }
        }

        void deliver(final Runnable event) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        event.run();
                    }
                }
            });
        }
    }

    ListenerRegistration addListener(Registration registration) {
        synchronized (lock) {
            listeners.add(registration);
            registration.refresh();
        }
        return registration;
    }

    // ---- seed data ----

    @SuppressWarnings("unchecked")
    private void loadSeed() {
        InputStream in = FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json");
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> coll : root.entrySet()) {
                String collPath = checkPath(coll.getKey(), true);
                // Seed collection paths are validated as in collection(), but document ids are
                // taken as they stand, and each seeded document gets a fresh version from the
                // shared clock.
                TreeMap<String, Map<String, Object>> docs = collections.get(collPath);
                if (docs == null) {
                    docs = new TreeMap<>();
                    collections.put(collPath, docs);
                }
                for (Map.Entry<String, JsonElement> doc : coll.getValue().getAsJsonObject().entrySet()) {
                    docs.put(doc.getKey(), (Map<String, Object>) fromJson(doc.getValue()));
                    versions.put(collPath + "/" + doc.getKey(), ++clock);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read /firestore-seed.json", e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isString()) {
                return p.getAsString();
            }
            String s = p.getAsString();
            // Seed numbers written without '.', 'e' or 'E' become Long, so 42 loads as 42L while
            // 42.0 and 4.2e1 load as the Double 42.0; a value too large for a long, such as
            // 9223372036854775808, also falls back to Double.
            if (!s.contains(".") && !s.contains("e") && !s.contains("E")) {
                try {
                    return Long.parseLong(s);
                } catch (NumberFormatException ignored) {
                    // too large for a long: stored as a double
                }
            }
            return Double.parseDouble(s);
        }
        if (e.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                out.add(fromJson(item));
            }
            return out;
        }
        JsonObject o = e.getAsJsonObject();
        // Only an object whose single key is __timestamp becomes a Timestamp, its value read as
        // milliseconds since the epoch; with any other key beside it the object stays a plain map.
        if (o.size() == 1 && o.has("__timestamp")) {
            return new Timestamp(new Date(o.get("__timestamp").getAsLong()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            out.put(entry.getKey(), fromJson(entry.getValue()));
        }
        return out;
    }
}
