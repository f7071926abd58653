// Stand-in for the Cloud Firestore SDK: helpers over stored values (Long, Double, Boolean, String,
// Timestamp, DocumentReference, List, Map, null): field paths, copies, ordering and equality.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    static final Object MISSING = new Object();

    private Values() {
    }

    static Object get(Map<String, Object> data, List<String> path) {
        Object cur = data;
        for (String seg : path) {
            if (!(cur instanceof Map) || !((Map<?, ?>) cur).containsKey(seg)) {
                return MISSING;
            }
            cur = ((Map<?, ?>) cur).get(seg);
        }
        return cur;
    }

    /** Sets a value at a path, replacing non-map parents with maps. */
    @SuppressWarnings("unchecked")
    static void set(Map<String, Object> data, List<String> path, Object value) {
        Map<String, Object> cur = data;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = cur.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                cur.put(path.get(i), next);
            }
            cur = (Map<String, Object>) next;
        }
        cur.put(path.get(path.size() - 1), value);
    }

    @SuppressWarnings("unchecked")
    static void remove(Map<String, Object> data, List<String> path) {
        Object cur = data;
        for (int i = 0; i < path.size() - 1; i++) {
            if (!(cur instanceof Map)) {
                return;
            }
            cur = ((Map<String, Object>) cur).get(path.get(i));
        }
        if (cur instanceof Map) {
            ((Map<String, Object>) cur).remove(path.get(path.size() - 1));
        }
    }

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), deepCopy(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(deepCopy(o));
            }
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> m) {
        return (Map<String, Object>) deepCopy(m);
    }

    /** Firestore's cross-type order: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        // Values of any other type get 10, sort after maps and compare as equal to each other in
        // compare(); Firestore places bytes between strings and references and geo points between
        // references and arrays.
        return 10;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ta = typeOrder(a);
        int tb = typeOrder(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return compareNumbers((Number) a, (Number) b);
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                // Compares UTF-16 code units, while Firestore orders strings by their UTF-8 bytes;
                // the two disagree when a character above U+FFFF meets one in U+E000 to U+FFFF.
                return ((String) a).compareTo((String) b);
            case 6:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 8: {
                List<?> la = (List<?>) a;
                List<?> lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 9: {
                Iterator<Map.Entry<String, Object>> ia = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> ib = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (ia.hasNext() && ib.hasNext()) {
                    Map.Entry<String, Object> ea = ia.next();
                    Map.Entry<String, Object> eb = ib.next();
                    int c = ea.getKey().compareTo(eb.getKey());
                    if (c == 0) c = compare(ea.getValue(), eb.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(ia.hasNext(), ib.hasNext());
            }
            default:
                return 0;
        }
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) {
            return Long.compare(a.longValue(), b.longValue());
        }
        // Mixed Long/Double pairs go through double, so a large Long can round: 2^53+1 compares
        // equal to 2^53 as a Double, where Firestore compares the exact values.
        double da = a.doubleValue();
        double db = b.doubleValue();
        if (Double.isNaN(da) || Double.isNaN(db)) {
            return Boolean.compare(!Double.isNaN(da), !Double.isNaN(db));
        }
        return Double.compare(da == 0.0 ? 0.0 : da, db == 0.0 ? 0.0 : db);
    }

    static boolean equal(Object a, Object b) {
        return typeOrder(a) == typeOrder(b) && compare(a, b) == 0;
    }

    static boolean listContains(List<?> list, Object v) {
        for (Object o : list) {
            if (equal(o, v)) return true;
        }
        return false;
    }
}
