/*
 * Declares challenge operations for Java callers. Each method with a trailing Continuation is a
 * Kotlin suspend function and returns either its result or a suspension marker. The two listen
 * methods return a Flow of Challenge values for a given user id.
 */
package com.cylevik.matchiq.app.data.repository;

import com.cylevik.matchiq.app.data.model.Challenge;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ChallengeRepository {
   Object acceptChallenge_yxL6bBk(String challengeId, String userId, String opponentUid, String questionSetId, Continuation continuation);

   Object createChallenge_gIAlu_s(Challenge challenge, Continuation continuation);

   Object deleteChallenge_gIAlu_s(String challengeId, Continuation continuation);

   Object getChallenge_gIAlu_s(String challengeId, Continuation continuation);

   Flow<Challenge> listenForIncomingChallenges(String userId);

   Flow<Challenge> listenToOutgoingChallengeUpdates(String userId);

   Object rejectChallenge_0E7RQCE(String challengeId, String userId, Continuation continuation);

   Object updateChallengeStatus_0E7RQCE(String challengeId, String status, Continuation continuation);
}
