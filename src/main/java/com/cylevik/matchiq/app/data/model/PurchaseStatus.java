/*
 * Lists the five states a purchase can take, including REFUNDED.
 */
package com.cylevik.matchiq.app.data.model;

public enum PurchaseStatus {
    PENDING,
    COMPLETED,
    FAILED,
    REFUNDED,
    CANCELLED
}
