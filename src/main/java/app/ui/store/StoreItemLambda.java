/*
 * Composable block that renders one StoreItem in one of three forms: a card for variant 0, a tile
 * for 1 and a panel for any other value. It passes the same item, r7.a_2 and StoreViewModel to
 * each.
 */
package app.ui.store;

import com.cylevik.matchiq.app.data.model.StoreItem;
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

public final class StoreItemLambda implements r7.e_2 {
    public final int variant;
    public final StoreItem item;
    /**
     * Passed as the second argument to whichever StoreScreenKt function the variant selects, and
     * not invoked here.
     */
    public final r7.a_2 onDismiss;
    public final StoreViewModel viewModel;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) p0;
                ((Integer) p1).intValue();
                // The changed argument is built from the constant 1 in every branch, so neither p1
                // nor the constructor's int i reaches the callee.
                int changed = V.b_2.r(1);
                StoreViewModel storeViewModel = this.viewModel;
                StoreScreenKt.StoreItemCard(this.item, this.onDismiss, storeViewModel, composer, changed);
                return c7.q_2.a;
            case 1:
                V.l_2 composer2 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed2 = V.b_2.r(1);
                StoreViewModel storeViewModel2 = this.viewModel;
                StoreScreenKt.StoreItemTile(this.item, this.onDismiss, storeViewModel2, composer2, changed2);
                return c7.q_2.a;
            default:
                V.l_2 composer3 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed3 = V.b_2.r(1);
                StoreViewModel storeViewModel3 = this.viewModel;
                StoreScreenKt.StoreItemPanel(this.item, this.onDismiss, storeViewModel3, composer3, changed3);
                return c7.q_2.a;
        }
    }

    /**
     * i2 becomes variant, and i is not kept.
     */
    public StoreItemLambda(StoreItem storeItem, r7.a_2 function0, StoreViewModel storeViewModel, int i, int i2) {
        this.variant = i2;
        this.item = storeItem;
        this.onDismiss = function0;
        this.viewModel = storeViewModel;
    }
}
