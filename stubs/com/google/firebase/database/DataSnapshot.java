// Stand-in for the Realtime Database SDK: an immutable view of the data at a location (or a query's matching
// children, in query order), readable as plain values or mapped onto model classes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    public Object getValue() {
        return Repo.toJava(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(Repo.toJava(node), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) Mapper.convert(Repo.toJava(node), Mapper.typeOf(t));
    }

    public DataSnapshot child(String path) {
        List<String> segments = Repo.split(path);
        return new DataSnapshot(ref.child(path), Repo.getAt(node, segments));
    }

    public boolean hasChild(String path) {
        return Repo.getAt(node, Repo.split(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                out.add(new DataSnapshot(ref.childAt(e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node + " }";
    }
}
