// Stand-in for the Realtime Database SDK: the private, writable copy of a location's data handed to a
// transaction; what it holds when the handler returns success is written back atomically.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MutableData {
    static final class Holder {
        Object value;
    }

    final Holder holder;
    private final List<String> path;
    private final String key;

    MutableData(Object value, String key) {
        this.holder = new Holder();
        this.holder.value = value;
        this.path = Collections.emptyList();
        this.key = key;
    }

    private MutableData(Holder holder, List<String> path) {
        this.holder = holder;
        this.path = path;
        this.key = path.get(path.size() - 1);
    }

    private Object node() {
        return Repo.getAt(holder.value, path);
    }

    public String getKey() {
        return key;
    }

    public MutableData child(String path) {
        return new MutableData(holder, Repo.append(this.path, Repo.split(path)));
    }

    public boolean hasChild(String path) {
        return Repo.getAt(node(), Repo.split(path)) != null;
    }

    public boolean hasChildren() {
        return node() instanceof Map;
    }

    public long getChildrenCount() {
        Object node = node();
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<MutableData> getChildren() {
        List<MutableData> out = new ArrayList<>();
        Object node = node();
        if (node instanceof Map) {
            for (Object k : ((Map<?, ?>) node).keySet()) {
                out.add(new MutableData(holder, Repo.append(path, Collections.singletonList((String) k))));
            }
        }
        return out;
    }

    public Object getValue() {
        return Repo.toJava(node());
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(Repo.toJava(node()), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) Mapper.convert(Repo.toJava(node()), Mapper.typeOf(t));
    }

    public void setValue(Object value) {
        holder.value = Repo.setAt(holder.value, path, 0, Mapper.toPlain(value));
    }

    @Override
    public String toString() {
        return "MutableData { key = " + key + ", value = " + node() + " }";
    }
}
