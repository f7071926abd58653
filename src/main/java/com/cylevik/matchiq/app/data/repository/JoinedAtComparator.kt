package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.MatchmakingPlayer

// Comparator for MatchmakingPlayer that sorts by joinedAt timestamp in ascending order
internal class JoinedAtComparator : Comparator<MatchmakingPlayer> {
    override fun compare(o1: MatchmakingPlayer, o2: MatchmakingPlayer): Int {
        // Earlier joinedAt sorts first; compareValues places a null ahead of any value.
        return compareValues(o1.joinedAt, o2.joinedAt)
    }
}
