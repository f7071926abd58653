/*
 * Turns a User into a UserSearch entry, with level from calculateLevel and friendship status set
 * to CAN_ADD.
 */
package com.cylevik.matchiq.app.data.model

fun User.toUserSearch(): UserSearch {
    return UserSearch(
        uid = this.uid,
        username = this.username,
        displayName = this.displayName ?: "",
        avatar = this.avatar,
        level = this.calculateLevel(),
        xp = this.xp,
        friendshipStatus = FriendshipUiStatus.CAN_ADD
    )
}
