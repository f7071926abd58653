package com.cylevik.matchiq.app.data.model;

/**
 * Categories for organizing quick chat messages
 */
public enum QuickChatCategory {
    /**
     * values() returns all six categories in declared order, starting with GENERAL.
     */
    GENERAL,
    ENCOURAGEMENT,
    CELEBRATION,
    COMPETITIVE,
    REACTION,
    GREETING
}
