/*
 * Captures the full argument set of a quiz battle player banner so the banner can be recomposed.
 * That set is the name, avatar, level and score; the host and ready flags; the emote list; the
 * speaking and muted flags; the current EmoteMessage; an emote click callback; $modifier; a badge
 * flag; and three Compose masks. invoke casts its first argument to a Composer. It forwards
 * everything with the Integer to OpponentBannerKt.recomposeOpponentBanner when variant is 0 and to
 * UserBannerKt.recomposeUserBanner otherwise. The opponent and user banners therefore share one
 * capture class and differ only in the target.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.data.model.EmoteMessage;

import h0.r_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerContentLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final String $name;
    public final String $avatar;
    public final int $level;
    public final int $score;
    public final boolean $isHost;
    public final boolean $isReady;
    public final List $emotes;
    public final boolean $isSpeaking;
    public final EmoteMessage $emoteMessage;
    public final boolean $isMuted;
    public final Function0 $onEmoteClick;
    public final r_2 $modifier;
    public final boolean $showBadge;
    public final int $$changed;
    /**
     * Compose packs a few bits per parameter into each changed int, and one int cannot cover
     * thirteen parameters, so a second mask is needed.
     */
    public final int $$changed1;
    public final int $$default;

    /**
     * Arguments are stored one-to-one, in the order invoke forwards them, with variant last.
     */
    public BannerContentLambda(String name, String avatar, int level, int score, boolean isHost, boolean isReady, List emotes, boolean isSpeaking, EmoteMessage emoteMessage,
            boolean isMuted, Function0 onEmoteClick, r_2 modifier, boolean showBadge, int changed, int changed1, int defaultMask, int variant) {
        this.variant = variant;
        this.$name = name;
        this.$avatar = avatar;
        this.$level = level;
        this.$score = score;
        this.$isHost = isHost;
        this.$isReady = isReady;
        this.$emotes = emotes;
        this.$isSpeaking = isSpeaking;
        this.$emoteMessage = emoteMessage;
        this.$isMuted = isMuted;
        this.$onEmoteClick = onEmoteClick;
        this.$modifier = modifier;
        this.$showBadge = showBadge;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = variant;
        Composer composer = (Composer) obj;
        switch (selected) {
            case 0:
                return OpponentBannerKt.recomposeOpponentBanner(this.$name, this.$avatar, this.$level, this.$score, this.$isHost, this.$isReady, this.$emotes, this.$isSpeaking, this.$emoteMessage, this.$isMuted, this.$onEmoteClick, this.$modifier, this.$showBadge, this.$$changed, this.$$changed1, this.$$default, composer, (Integer) obj2);
            default:
                // Every variant other than 0 draws the user banner.
                return UserBannerKt.recomposeUserBanner(this.$name, this.$avatar, this.$level, this.$score, this.$isHost, this.$isReady, this.$emotes, this.$isSpeaking, this.$emoteMessage, this.$isMuted, this.$onEmoteClick, this.$modifier, this.$showBadge, this.$$changed, this.$$changed1, this.$$default, composer, (Integer) obj2);
        }
    }
}
