// Stand-in for the Realtime Database SDK's storage: the in-memory JSON tree, its writes, listener registrations and
// transactions. Nodes are Long, Double, Boolean, String or a key-ordered map; stored nodes are never changed in
// place (each write copies the maps along its path), so snapshots can hold them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Repo {
    private static final Pattern INT_KEY = Pattern.compile("0|-?[1-9][0-9]{0,9}");
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** Database key order: integer keys first, numerically, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static final class Reg {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        volatile boolean active = true;
        Object last;

        Reg(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
        }
    }

    private Object root;
    private final List<Reg> regs = new ArrayList<>();
    private final Map<List<String>, List<Object[]>> onDisconnect = new HashMap<>();
    private final Random random = new Random();
    private final int[] lastRandom = new int[12];
    private long lastPushTime;

    // ---- paths and tree helpers ----

    static Long intKey(String s) {
        if (!INT_KEY.matcher(s).matches()) return null;
        long v = Long.parseLong(s);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            for (char c : s.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            out.add(s);
        }
        return out;
    }

    static List<String> append(List<String> path, List<String> more) {
        List<String> out = new ArrayList<>(path);
        out.addAll(more);
        return Collections.unmodifiableList(out);
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    static Object getAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Returns a copy of node with value placed at path[i..]; a null value removes, and emptied maps vanish. */
    @SuppressWarnings("unchecked")
    static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = newNode();
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(i);
        Object child = setAt(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Replaces server-value placeholders ({".sv": ...}) in a plain value. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object value, long now) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        if (map.containsKey(".sv")) {
            // Only the timestamp placeholder is accepted and any other ".sv" value throws, whereas
            // the SDK also accepts its increment placeholder.
            if ("timestamp".equals(map.get(".sv"))) return now;
            throw new DatabaseException("Invalid server value: " + map.get(".sv"));
        }
        TreeMap<String, Object> out = newNode();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = resolve(e.getValue(), now);
            if (v != null) out.put(e.getKey(), v);
        }
        return out.isEmpty() ? null : out;
    }

    /** A stored node as the caller sees it: maps become HashMaps, maps keyed 0..n-1 become Lists. */
    @SuppressWarnings("unchecked")
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        long max = -1;
        boolean list = true;
        for (String key : map.keySet()) {
            Long k = intKey(key);
            if (k == null || k < 0) {
                list = false;
                break;
            }
            max = Math.max(max, k);
        }
        if (list && max < 2L * map.size()) {
            List<Object> out = new ArrayList<>(Collections.nCopies((int) max + 1, null));
            for (Map.Entry<String, Object> e : map.entrySet()) {
                out.set(Integer.parseInt(e.getKey()), toJava(e.getValue()));
            }
            return out;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toJava(e.getValue()));
        return out;
    }

    /** Query order of values: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    // ---- reads and writes ----

    synchronized Object read(List<String> path) {
        return getAt(root, path);
    }

    /** Applies every path → plain value update as one atomic write, then notifies listeners. */
    synchronized void write(Map<List<String>, Object> updates) {
        // Timestamp placeholders get this device's clock, whereas in the SDK the server writes its
        // own time and local events see only an estimate of it.
        long now = System.currentTimeMillis();
        Object r = root;
        for (Map.Entry<List<String>, Object> e : updates.entrySet()) {
            r = setAt(r, e.getKey(), 0, resolve(e.getValue(), now));
        }
        root = r;
        for (Reg reg : new ArrayList<>(regs)) {
            if (reg.once || !reg.active) continue;
            Object now2 = reg.query.result(getAt(root, reg.query.path));
            if (!Objects.equals(now2, reg.last)) {
                Object old = reg.last;
                reg.last = now2;
                deliver(reg, old, now2);
            }
        }
    }

    void write(List<String> path, Object plain) {
        Map<List<String>, Object> one = new LinkedHashMap<>();
        one.put(path, plain);
        write(one);
    }

    /**
     * The handler runs exactly once, under the lock, on the current in-memory value. The SDK may
     * call doTransaction several times, first with a locally cached value that can be null, and
     * runs it again when the server's value differs.
     */
    void transaction(DatabaseReference ref, Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object after;
        synchronized (this) {
            MutableData data = new MutableData(getAt(root, ref.path), ref.getKey());
            try {
                Transaction.Result result = handler.doTransaction(data);
                if (result == null) throw new NullPointerException("Transaction returned null as result");
                if (result.success) {
                    write(ref.path, result.data.holder.value);
                    committed = true;
                }
            } catch (Throwable t) {
                error = DatabaseError.fromException(t);
            }
            after = getAt(root, ref.path);
        }
        DatabaseError err = error;
        boolean done = committed;
        DataSnapshot snapshot = err == null ? new DataSnapshot(ref, after) : null;
        post(() -> handler.onComplete(err, done, snapshot));
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        StringBuilder key = new StringBuilder(new String(time));
        for (int r : lastRandom) key.append(PUSH_CHARS.charAt(r));
        return key.toString();
    }

    // ---- onDisconnect: recorded; this process never loses its connection, so they are kept ----

    synchronized void addOnDisconnect(List<String> path, String op, Object plain) {
        onDisconnect.computeIfAbsent(path, k -> new ArrayList<>()).add(new Object[] {op, plain});
    }

    synchronized void cancelOnDisconnect(List<String> path) {
        onDisconnect.keySet().removeIf(p -> p.size() >= path.size() && p.subList(0, path.size()).equals(path));
    }

    // ---- listeners ----

    synchronized void listen(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        Reg reg = new Reg(query, value, child, once);
        reg.last = query.result(getAt(root, query.path));
        regs.add(reg);
        deliver(reg, null, reg.last);
    }

    synchronized void unlisten(Query query, Object listener) {
        for (Reg reg : new ArrayList<>(regs)) {
            if ((reg.value == listener || reg.child == listener) && reg.query.path.equals(query.path)
                    && (query.isDefault() || query.sameSpec(reg.query))) {
                reg.active = false;
                regs.remove(reg);
            }
        }
    }

    private synchronized void finishOnce(Reg reg) {
        reg.active = false;
        regs.remove(reg);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Reg reg, Object old, Object now) {
        DatabaseReference ref = reg.query.getRef();
        if (reg.value != null) {
            DataSnapshot snapshot = new DataSnapshot(ref, now);
            post(() -> {
                if (!reg.active) return;
                if (reg.once) finishOnce(reg);
                reg.value.onDataChange(snapshot);
            });
            return;
        }
        Map<String, Object> before = old instanceof Map ? (Map<String, Object>) old : Collections.emptyMap();
        Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
        List<Runnable> events = new ArrayList<>();
        ChildEventListener l = reg.child;
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(ref.childAt(e.getKey()), e.getValue());
                events.add(() -> l.onChildRemoved(s));
            }
        }
        String prev = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            DataSnapshot s = new DataSnapshot(ref.childAt(e.getKey()), e.getValue());
            String p = prev;
            if (!before.containsKey(e.getKey())) events.add(() -> l.onChildAdded(s, p));
            else if (!Objects.equals(before.get(e.getKey()), e.getValue())) events.add(() -> l.onChildChanged(s, p));
            prev = e.getKey();
        }
        if (events.isEmpty()) return;
        post(() -> {
            for (Runnable event : events) {
                if (reg.active) event.run();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
