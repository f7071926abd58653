/*
 * Plays two roles through one target field. As a rewarded-ad listener it hands a Function0
 * callback and the reward to one of two AdRepository helpers picked by kind. As a Firestore
 * transaction function it passes target and the transaction to grantReviveHeartInTransaction and
 * returns that result. Only the listener role reads kind; apply ignores it.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import kotlin.jvm.functions.Function0;

public final class RewardTransactionHandler implements OnUserEarnedRewardListener, Transaction.Function {
   // Selects which reward callback runs.
   public final int kind;
   // Reward callback when used as a reward listener, user document when used as a transaction.
   public final Object target;

   public RewardTransactionHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onUserEarnedReward(RewardItem reward) {
      switch (this.kind) {
         case 0:
            AdRepository.onSimpleAdEarned((Function0)this.target, reward);
            return;
         // Every kind other than 0 runs the heart-refill helper.
         default:
            AdRepository.onHeartRefillAdEarned((Function0)this.target, reward);
            return;
      }
   }

   @Override
   public Object apply(Transaction transaction) throws FirebaseFirestoreException {
      // The cast requires that an instance used as a transaction was built with a
      // DocumentReference.
      return UserRepository.grantReviveHeartInTransaction((DocumentReference)this.target, transaction);
   }
}
