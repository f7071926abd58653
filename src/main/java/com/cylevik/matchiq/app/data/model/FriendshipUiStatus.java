package com.cylevik.matchiq.app.data.model;

/**
 * Represents the UI state of a friendship relationship between current user and another player
 */
public enum FriendshipUiStatus {
    /**
     * Only three cases exist; there is no value for a declined request.
     */
    CAN_ADD, // Users can send friend request
    REQUEST_SENT, // Friend request already sent
    ALREADY_FRIENDS // Already friends
}
