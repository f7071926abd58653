/*
 * Two-argument content callback that re-invokes part of a quiz category card with a stored
 * category, enabled flag and index. Variant 0 gives the icon, 1 the selection indicator, and
 * anything else the card content.
 */
package com.cylevik.matchiq.app.ui.screen.home;

public final class QuizCategoryContent implements r7.e_2 {
    public final int variant;
    public final QuizCategory category;
    public final boolean enabled;
    public final int index;

    public QuizCategoryContent(QuizCategory quizCategory, boolean enabled, int index, int variant) {
        this.variant = variant;
        this.category = quizCategory;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // This mapping is the reverse of the practice card's at the ends: there variant 0 is the
        // card content and the default is the icon. The same number therefore picks different
        // parts in the two dialogs.
        switch (variant) {
            case 0:
                boolean enabled = this.enabled;
                int index = this.index;
                return CategorySelectionDialogKt.invokeEnhancedCategoryIcon(this.category, enabled, index, composer, intValue);
            case 1:
                boolean enabled2 = this.enabled;
                int index2 = this.index;
                return CategorySelectionDialogKt.invokeEnhancedSelectionIndicator(this.category, enabled2, index2, composer, intValue);
            default:
                boolean enabled3 = this.enabled;
                int index3 = this.index;
                return CategorySelectionDialogKt.invokeEnhancedCategoryCardContent(this.category, enabled3, index3, composer, intValue);
        }
    }
}
