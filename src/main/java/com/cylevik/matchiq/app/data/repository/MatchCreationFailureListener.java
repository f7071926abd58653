/*
 * Routes a failed match-creation Task to one of three handlers, giving each the matchmaking
 * player, the match id and the exception. Kinds 0 and 1 pick the first and second failure handlers
 * of one completion step, and any other kind picks the handler of another completion step.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.android.gms.tasks.OnFailureListener;
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer;

public final class MatchCreationFailureListener implements OnFailureListener {
   // Selects which failure handler runs.
   public final int kind;
   public final MatchmakingPlayer player;
   public final String matchId;

   public MatchCreationFailureListener(MatchmakingPlayer player, String matchId, int kind) {
      this.kind = kind;
      this.player = player;
      this.matchId = matchId;
   }

   @Override
   public final void onFailure(Exception exception) {
      switch (this.kind) {
         case 0:
            MatchmakingRepository$createMatch$2$2$onComplete$2.handleFirstFailure(this.player, this.matchId, exception);
            break;
         case 1:
            MatchmakingRepository$createMatch$2$2$onComplete$2.handleSecondFailure(this.player, this.matchId, exception);
            break;
         // Any kind other than 0 or 1 lands here, not only 2.
         default:
            MatchmakingRepository$createMatch$2$2$onComplete$3.handleFailure(this.player, this.matchId, exception);
      }
   }
}
