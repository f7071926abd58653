/*
 * The five states a match can be in, WAITING through CANCELLED.
 */
package com.cylevik.matchiq.app.data.model;

public enum MatchStatus {
    WAITING,
    STARTING,
    IN_PROGRESS,
    COMPLETED,
    CANCELLED
}
