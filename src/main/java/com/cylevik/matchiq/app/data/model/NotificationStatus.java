/*
 * Delivery states of a notification, mapped through Firestore.
 */
package com.cylevik.matchiq.app.data.model;

import com.google.firebase.firestore.PropertyName;

public enum NotificationStatus {
    /**
     * Each constant's PropertyName repeats its own name, tying the Firestore string to it.
     */
    @PropertyName("PENDING")
    PENDING,
    @PropertyName("SENT")
    SENT,
    @PropertyName("FAILED")
    FAILED,
    @PropertyName("CANCELLED")
    CANCELLED,
    @PropertyName("EXPIRED")
    EXPIRED
}
