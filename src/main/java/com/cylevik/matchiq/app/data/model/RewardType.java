/*
 * The five kinds of reward, from coins and XP to avatars.
 */
package com.cylevik.matchiq.app.data.model;

public enum RewardType {
    COINS, XP, FIFTY_FIFTY_BOOSTER, TWO_XP_BOOSTER, AVATAR
}
