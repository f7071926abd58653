/*
 * Wraps the shared close-icon body in a ComposableLambdaImpl once, during static initialization,
 * and returns that same instance from getLambda_1$app_release.
 */
package com.cylevik.matchiq.app.ui.components.practiceScreen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LanguagePickerDialogKt {

    public static final ComposableSingletons$LanguagePickerDialogKt INSTANCE = new ComposableSingletons$LanguagePickerDialogKt();
    public static Function2 lambda_1;

    static {
        ComposableSingletons$LanguagePickerDialogKt$1 closeIcon = ComposableSingletons$LanguagePickerDialogKt$1.INSTANCE;
        // Passing false tells Compose not to track this lambda for changes, which fits a body that
        // captures nothing.
        lambda_1 = new ComposableLambdaImpl(-364784933, false, closeIcon);
    }

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
