/*
 * Lists the four states a friend request can hold.
 */
package com.cylevik.matchiq.app.data.model;

public enum FriendRequestStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    CANCELLED
}
