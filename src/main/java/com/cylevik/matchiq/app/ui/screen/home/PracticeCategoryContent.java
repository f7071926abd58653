/*
 * Two-argument content callback that re-invokes part of a practice category card with a stored
 * category, enabled flag and index. Variant 0 gives the card content, 1 the selection indicator,
 * and any other value the icon.
 */
package com.cylevik.matchiq.app.ui.screen.home;

public final class PracticeCategoryContent implements r7.e_2 {
    public final int variant;
    public final PracticeQuizCategory category;
    public final boolean enabled;
    public final int index;

    /**
     * The variant is the last argument, right after the index. Both are int, so swapping them
     * compiles and quietly changes which part of the card is drawn.
     */
    public PracticeCategoryContent(PracticeQuizCategory practiceQuizCategory, boolean enabled, int index, int variant) {
        this.variant = variant;
        this.category = practiceQuizCategory;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                boolean enabled = this.enabled;
                int index = this.index;
                return PracticeCategoryDialogKt.restartPracticeCategoryCardContent(this.category, enabled, index, composer, intValue);
            case 1:
                boolean enabled2 = this.enabled;
                int index2 = this.index;
                return PracticeCategoryDialogKt.restartPracticeSelectionIndicator(this.category, enabled2, index2, composer, intValue);
            default:
                boolean enabled3 = this.enabled;
                int index3 = this.index;
                return PracticeCategoryDialogKt.restartPracticeCategoryIcon(this.category, enabled3, index3, composer, intValue);
        }
    }
}
