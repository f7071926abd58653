/*
 * Single-argument callback whose stored source is cast by variant. It is a u.G_2 for the backdrop
 * grid of the selection dialog (0) or the practice dialog (1), and a List for the recent-activity
 * lazy row (any other value).
 */
package com.cylevik.matchiq.app.ui.screen.home;

import java.util.List;

public final class CategoryListLambda implements r7.c_2 {
    public final int variant;
    public final Object source;

    public CategoryListLambda(Object obj, int variant) {
        this.variant = variant;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 take a q0.e_2 argument; the default takes a D.y_2.
        switch (this.variant) {
            case 0:
                return CategorySelectionDialogKt.drawBackdropGrid((u.G_2) this.source, (q0.e_2) obj);
            case 1:
                return PracticeCategoryDialogKt.drawBackdropGridCanvas((u.G_2) this.source, (q0.e_2) obj);
            default:
                return HomeScreenComponentsKt.invokeRecentActivityLazyRow((List) this.source, (D.y_2) obj);
        }
    }
}
