/*
 * Composable block that shows a list of store items through StoreItemList for variants 0 and 1, or
 * StoreItemGrid for any other value, with the same items, click callback and StoreViewModel.
 */
package app.ui.store;

import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

import java.util.List;

public final class StoreListLambda implements r7.e_2 {
    public final int variant;
    public final List items;
    /**
     * Handed to the list or grid function unchanged; this class never calls it itself.
     */
    public final r7.c_2 onItemClick;
    public final StoreViewModel viewModel;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) p0;
                ((Integer) p1).intValue();
                // 48 | 1 is 49, so every branch passes V.b_2.r(49) regardless of p1, and variants
                // 0 and 1 differ in nothing.
                int changed = V.b_2.r(48 | 1);
                StoreScreenKt.StoreItemList(this.items, this.onItemClick, this.viewModel, composer, changed);
                return c7.q_2.a;
            case 1:
                V.l_2 composer2 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed2 = V.b_2.r(48 | 1);
                StoreScreenKt.StoreItemList(this.items, this.onItemClick, this.viewModel, composer2, changed2);
                return c7.q_2.a;
            default:
                V.l_2 composer3 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed3 = V.b_2.r(48 | 1);
                StoreScreenKt.StoreItemGrid(this.items, this.onItemClick, this.viewModel, composer3, changed3);
                return c7.q_2.a;
        }
    }

    /**
     * Only i2 is kept, as variant; the int i does not affect rendering.
     */
    public StoreListLambda(List list, r7.c_2 function1, StoreViewModel storeViewModel, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.onItemClick = function1;
        this.viewModel = storeViewModel;
    }
}
