/*
 * A stateless composable body, shared through INSTANCE, that draws one element labelled "Close" by
 * passing the composer on to I0.b.
 */
package com.cylevik.matchiq.app.ui.components.practiceScreen;

import H7.b_2;

import S.I0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o0.s_2;

final class ComposableSingletons$LanguagePickerDialogKt$1 implements Function2 {
    public static final ComposableSingletons$LanguagePickerDialogKt$1 INSTANCE = new ComposableSingletons$LanguagePickerDialogKt$1();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridges the generic Function2 entry point to the typed overload. It unboxes the Integer
        // through Number and returns Unit, as a Kotlin Unit lambda must.
        this.invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // By Compose convention, low two bits equal to 2 mean no input changed. If the composer
        // also reports skipping, the whole group is skipped instead of drawn again.
        if (((n & 3) == 2) && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            I0.b(b_2.A(), "Close", null, s_2.c(s_2.f, 0.6f), composer, 0xc30, 4);
        }
    }

    public ComposableSingletons$LanguagePickerDialogKt$1() {
    }
}
