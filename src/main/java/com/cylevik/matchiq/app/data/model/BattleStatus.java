package com.cylevik.matchiq.app.data.model;

/**
 * Declaration order sets ordinal and compareTo, running from WAITING to TIMEOUT.
 */
public enum BattleStatus {
    WAITING,
    MATCHED,
    STARTING,
    COUNTDOWN, // Pre-battle countdown
    IN_PROGRESS,
    QUESTION_ACTIVE, // Current round question is active
    QUESTION_ANSWERED, // Question answered, calculating results
    COMPLETED,
    CANCELLED,
    TIMEOUT
}
