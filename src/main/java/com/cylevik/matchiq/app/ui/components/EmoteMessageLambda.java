/*
 * Stores the arguments for one of two composable calls and replays them when invoked with two
 * arguments: the first is cast to V.l_2 and the second is unboxed from Integer. The EmoteMessage
 * constructor gives classId 0 and the String constructor gives 1, so the constructor chosen fixes
 * the target. subject and extra change type with the variant. number and flags are passed through
 * unchanged just before the two invoke arguments.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.data.model.EmoteMessage;
import com.cylevik.matchiq.app.ui.components.settingsScreen.AudioExpanderCardKt;

public final class EmoteMessageLambda implements r7.e_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final Object subject;
    public final boolean flag;
    public final float level;
    public final r7.a_2 action;
    /**
     * Holds an h0.r_2 modifier for id 0 and an r7.c_2 callback for id 1.
     */
    public final Object extra;
    public final int number;
    public final int flags;

    public EmoteMessageLambda(EmoteMessage emoteMessage, boolean flag, float level, r7.a_2 action, h0.r_2 modifier, int number, int flags) {
        this.classId = 0;
        this.subject = emoteMessage;
        this.flag = flag;
        this.level = level;
        this.action = action;
        this.extra = modifier;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Builds id 1, which the default branch handles by drawing the audio track row with number
     * passed second.
     */
    public EmoteMessageLambda(String text, int number, boolean flag, float level, r7.a_2 action, r7.c_2 callback, int flags) {
        this.classId = 1;
        this.subject = text;
        this.number = number;
        this.flag = flag;
        this.level = level;
        this.action = action;
        this.extra = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.classId;
        V.l_2 composer = (V.l_2) obj;
        // Unboxed before the switch, so a null second argument fails for every id.
        int intValue = ((Integer) obj2).intValue();
        switch (id) {
            case 0:
                return EmoteComponentsKt.avatarEmoteDisplayBridge((EmoteMessage) this.subject, this.flag, this.level, this.action, (h0.r_2) this.extra, this.number, this.flags, composer, intValue);
            default:
                return AudioExpanderCardKt.drawAudioTrackRow((String) this.subject, this.number, this.flag, this.level, this.action, (r7.c_2) this.extra, this.flags, composer, intValue);
        }
    }
}
