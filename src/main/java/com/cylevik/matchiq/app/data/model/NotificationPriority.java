package com.cylevik.matchiq.app.data.model;

/**
 * Notification priority levels
 */
public enum NotificationPriority {
    /**
     * Ordinals run from 0 for LOW to 3 for URGENT, and compareTo follows that order.
     */
    LOW,
    NORMAL,
    HIGH,
    URGENT
}
