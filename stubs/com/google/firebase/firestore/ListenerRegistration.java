// Stand-in for the Cloud Firestore SDK: handle that detaches a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
