package com.cylevik.matchiq.app.ui.viewmodel

// Stores the new heart count; when the user had the full 3 hearts, the time of the update is stored too
internal suspend fun UserViewModel.userHeartUpdate(
    currentHearts: Int, currentUserId: String, newHearts: Int
) {
    // Only a change made from exactly 3 hearts records the time; other counts use updateUserHearts
    // alone.
    if (currentHearts == 3) {
        userRepository.updateUserHeartsAndTimestamp(
            currentUserId, newHearts, System.currentTimeMillis()
        )
    } else {
        userRepository.updateUserHearts(currentUserId, newHearts)
    }
}
