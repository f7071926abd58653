// Stand-in for the Cloud Firestore SDK: a query filter (field comparison or OR of filters).
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Filter {
    enum Op { EQUAL, IN, ARRAY_CONTAINS, GREATER_THAN, GREATER_THAN_OR_EQUAL, LESS_THAN }

    final FieldPath field;
    final Op op;
    final Object value;
    final List<Filter> orFilters;

    Filter(FieldPath field, Op op, Object value) {
        this.field = field;
        this.op = op;
        this.value = value;
        this.orFilters = null;
        if (op == Op.IN) {
            List<?> list = (List<?>) value;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
            }
            if (list.size() > 30) {
                throw new IllegalArgumentException("Invalid Query. 'in' filters support a maximum of 30 elements in the value array.");
            }
        }
    }

    private Filter(List<Filter> orFilters) {
        this.field = null;
        this.op = null;
        this.value = null;
        this.orFilters = orFilters;
    }

    public static Filter equalTo(String field, Object value) {
        return new Filter(FieldPath.fromDotted(field), Op.EQUAL, Query.queryValue(value));
    }

    public static Filter or(Filter... filters) {
        return new Filter(Arrays.asList(filters));
    }

    boolean isInequality() {
        return op == Op.GREATER_THAN || op == Op.GREATER_THAN_OR_EQUAL || op == Op.LESS_THAN;
    }

    /**
     * Filters are checked here in-process against each stored field map, so a document lacking the
     * field never matches; the SDK's public Filter has no such method, because Firestore itself
     * runs the query.
     */
    boolean matches(String docId, Map<String, Object> data) {
        if (orFilters != null) {
            for (Filter f : orFilters) {
                if (f.matches(docId, data)) {
                    return true;
                }
            }
            return false;
        }
        Object v = field.valueIn(docId, data);
        if (v == Values.MISSING) {
            return false;
        }
        switch (op) {
            case EQUAL:
                return Values.equal(v, value);
            case IN:
                return Values.listContains((List<?>) value, v);
            case ARRAY_CONTAINS:
                return v instanceof List && Values.listContains((List<?>) v, value);
            default:
                if (value == null || Values.typeOrder(v) != Values.typeOrder(value)) {
                    return false;
                }
                int c = Values.compare(v, value);
                return op == Op.GREATER_THAN ? c > 0 : op == Op.GREATER_THAN_OR_EQUAL ? c >= 0 : c < 0;
        }
    }
}
