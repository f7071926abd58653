// Stand-in for the Cloud Firestore SDK: count() over a query, computed from the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AggregateQuery {
    private final Query query;

    AggregateQuery(Query query) {
        this.query = query;
    }

    public Task<AggregateQuerySnapshot> get(AggregateSource source) {
        try {
            return Tasks.forResult(new AggregateQuerySnapshot(query.evaluate().size()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
