package com.cylevik.matchiq.app.data.model;

/**
 * Defines reward destinations for rewarded ads.
 */
public enum RewardedAdContext {
    /** Default reward. */
    GENERIC_REWARD,
    /** Grant a Lucky Spin. */
    LUCKY_SPIN,
    /** Grant a Lucky Spin coin refill. */
    LUCKY_SPIN_COIN_REFILL
}
