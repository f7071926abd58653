/*
 * Two-argument content callback that re-invokes a category dialog piece with a stored enabled
 * flag, a zero-argument callback and an index. Variant 0 gives the selection dialog's backdrop, 1
 * its header, anything else the practice dialog's backdrop.
 */
package com.cylevik.matchiq.app.ui.screen.home;

public final class CategoryDialogContent implements r7.e_2 {
    public final int variant;
    public final boolean enabled;
    public final r7.a_2 content;
    public final int index;

    public CategoryDialogContent(boolean enabled, r7.a_2 function0, int index, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = function0;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The composer and the unboxed Integer are read before the switch. Every branch passes
        // them last, after the three stored values, which keep the same order throughout.
        switch (variant) {
            case 0:
                r7.a_2 function0 = this.content;
                int index = this.index;
                return CategorySelectionDialogKt.invokeEnhancedDialogBackdrop(this.enabled, function0, index, composer, intValue);
            case 1:
                r7.a_2 function02 = this.content;
                int index2 = this.index;
                return CategorySelectionDialogKt.invokeEnhancedDialogHeader(this.enabled, function02, index2, composer, intValue);
            default:
                r7.a_2 function03 = this.content;
                int index3 = this.index;
                return PracticeCategoryDialogKt.restartPracticeDialogBackdrop(this.enabled, function03, index3, composer, intValue);
        }
    }
}
