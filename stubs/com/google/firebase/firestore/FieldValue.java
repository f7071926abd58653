// Stand-in for the Cloud Firestore SDK: sentinel values applied to a field when a write commits.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    enum Kind { DELETE, SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    final Kind kind;
    final Number operand;
    final List<Object> elements;

    private FieldValue(Kind kind, Number operand, List<Object> elements) {
        this.kind = kind;
        this.operand = operand;
        this.elements = elements;
    }

    public static FieldValue delete() {
        return new FieldValue(Kind.DELETE, null, null);
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, null, null);
    }

    public static FieldValue increment(long l) {
        return new FieldValue(Kind.INCREMENT, l, null);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, null, parseElements(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, null, parseElements(elements));
    }

    private static List<Object> parseElements(Object[] elements) {
        List<Object> out = new ArrayList<>();
        for (Object e : Arrays.asList(elements)) {
            Object v = ClassMapper.serialize(e);
            if (v instanceof FieldValue) {
                throw new IllegalArgumentException("FieldValue." + ((FieldValue) v).kind + " is not supported inside arrays");
            }
            out.add(v);
        }
        return out;
    }

    /** The value this sentinel leaves in a field whose current value is {@code current}. */
    Object applyTo(Object current) {
        switch (kind) {
            case SERVER_TIMESTAMP:
                // The client clock is read at commit, so snapshots see a time at once; the real
                // SDK sets this on the server and by default shows null until then.
                return com.google.firebase.Timestamp.now();
            case INCREMENT:
                if (current instanceof Long && operand instanceof Long) {
                    // A long sum wraps around on overflow here, while Firestore caps it at
                    // Long.MAX_VALUE or Long.MIN_VALUE.
                    return (Long) current + (Long) operand;
                }
                if (current instanceof Number) {
                    return ((Number) current).doubleValue() + operand.doubleValue();
                }
                return operand;
            case ARRAY_UNION: {
                List<Object> out = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object e : elements) {
                    if (!Values.listContains(out, e)) {
                        out.add(Values.deepCopy(e));
                    }
                }
                return out;
            }
            case ARRAY_REMOVE: {
                List<Object> out = new ArrayList<>();
                if (current instanceof List) {
                    for (Object e : (List<?>) current) {
                        if (!Values.listContains(elements, e)) {
                            out.add(e);
                        }
                    }
                }
                return out;
            }
            default:
                throw new IllegalArgumentException("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
        }
    }
}
