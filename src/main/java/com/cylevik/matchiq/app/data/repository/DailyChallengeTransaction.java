/*
 * Serves two unrelated callback roles with one set of four untyped fields: as a Firestore
 * transaction function it gets or creates a daily challenge document through
 * DailyChallengeRepository, and as a rewarded-ad listener it forwards to AdRepository. Each method
 * casts the fields to fixed types, so the constructor arguments must match the role the instance
 * is registered for.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.cylevik.matchiq.app.data.model.RewardedAdContext;
import com.cylevik.matchiq.app.data.model.User;

import kotlin.jvm.functions.Function1;

public final class DailyChallengeTransaction implements OnUserEarnedRewardListener, Transaction.Function {
   // As a reward listener these hold the ad context, callback, repository and user instead.
   public final Object challengeRef;
   public final Object userId;
   public final Object date;
   public final Object type;

   public DailyChallengeTransaction(Object challengeRef, Object userId, Object date, Object type) {
      this.challengeRef = challengeRef;
      this.userId = userId;
      this.date = date;
      this.type = type;
   }

   @Override
   public void onUserEarnedReward(RewardItem reward) {
      // If the instance was built with the transaction's reference and strings, these casts throw
      // ClassCastException when a reward arrives.
      AdRepository repository = (AdRepository) this.date;
      User user = (User) this.type;
      AdRepository.onRewardedAdEarned((RewardedAdContext) this.challengeRef, (Function1) this.userId, repository, user, reward);
   }

   @Override
   public Object apply(Transaction transaction) throws FirebaseFirestoreException {
      // Firestore may run a transaction function more than once on contention, so all reads and
      // writes go through the supplied transaction.
      return DailyChallengeRepository.getOrCreateChallengeInTransaction((DocumentReference) this.challengeRef, (String) this.userId, (String) this.date, (String) this.type, transaction);
   }
}
