/*
 * Repeat patterns mapped through Firestore; each PropertyName annotation matches its constant's
 * own name.
 */
package com.cylevik.matchiq.app.data.model;

import com.google.firebase.firestore.PropertyName;

public enum RecurringPattern {
    @PropertyName("NONE")
    NONE,
    @PropertyName("DAILY")
    DAILY,
    @PropertyName("WEEKLY")
    WEEKLY,
    @PropertyName("CUSTOM")
    CUSTOM
}
