package com.cylevik.matchiq.app.data.model;

/**
 * valueOf with the FriendRequestStatus name CANCELLED fails, since this enum lacks it.
 */
public enum FriendStatus {
    PENDING, // Request sent but not yet accepted/rejected
    ACCEPTED, // Friendship accepted and is active
    DECLINED, // Request was declined
    BLOCKED // User blocked this friend
}
