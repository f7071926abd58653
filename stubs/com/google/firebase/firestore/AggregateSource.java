// Stand-in for the Cloud Firestore SDK: where an aggregate query is computed.
package com.google.firebase.firestore;

public enum AggregateSource {
    SERVER
}
