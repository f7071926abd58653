/*
 * Names challenge kinds; FRIEND is the only constant defined.
 */
package com.cylevik.matchiq.app.data.model;

public enum ChallengeType {
    FRIEND
}
