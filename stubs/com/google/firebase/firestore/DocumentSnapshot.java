// Stand-in for the Cloud Firestore SDK: an immutable view of one document (or of its absence).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    /** Shared with the store, which never changes stored maps in place; null if missing. */
    final Map<String, Object> contents;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.contents = data;
    }

    String getPath() {
        return path;
    }

    public boolean exists() {
        return contents != null;
    }

    public String getId() {
        return FirebaseFirestore.idOf(path);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public Map<String, Object> getData() {
        return contents == null ? null : Values.copyMap(contents);
    }

    public Object get(String field) {
        if (contents == null) {
            return null;
        }
        Object v = Values.get(contents, FieldPath.fromDotted(field).segments);
        return v == Values.MISSING ? null : Values.deepCopy(v);
    }

    public <T> T get(String field, Class<T> valueType) {
        Object v = get(field);
        return v == null ? null : ClassMapper.toObject(v, valueType);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Timestamp getTimestamp(String field) {
        return typed(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public <T> T toObject(Class<T> valueType) {
        return contents == null ? null : ClassMapper.toObject(contents, valueType);
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = get(field);
        if (v != null && !type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + contents + "}";
    }
}
