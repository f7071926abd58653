/*
 * Tiers run LEGEND to BRONZE; LEGEND has ordinal 0, BRONZE 7.
 */
package com.cylevik.matchiq.app.data.model;

public enum League {
    LEGEND,
    GRANDMASTER,
    MASTER,
    DIAMOND,
    PLATINUM,
    GOLD,
    SILVER,
    BRONZE
}
