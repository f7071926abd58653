/*
 * Composable block that calls restartStoreContentWithDynamicBackButton with its StoreViewModel and
 * the flags V.b_2.r(1), returning c7.q_2.a.
 */
package app.ui.store;

import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

public final class StoreViewModelLambda implements r7.e_2 {
    public final int variant;
    public final StoreViewModel viewModel;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both branches make the same call with the same arguments, so the variant value does not
        // change the outcome.
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) p0;
                ((Integer) p1).intValue();
                StoreViewModel storeViewModel = this.viewModel;
                int changed = V.b_2.r(1);
                StoreScreenKt.restartStoreContentWithDynamicBackButton(storeViewModel, composer, changed);
                return c7.q_2.a;
            default:
                V.l_2 composer2 = (V.l_2) p0;
                ((Integer) p1).intValue();
                StoreViewModel storeViewModel2 = this.viewModel;
                int changed2 = V.b_2.r(1);
                StoreScreenKt.restartStoreContentWithDynamicBackButton(storeViewModel2, composer2, changed2);
                return c7.q_2.a;
        }
    }

    /**
     * i2 is stored as variant, and i is not kept, so it cannot influence the call.
     */
    public StoreViewModelLambda(StoreViewModel storeViewModel, int i, int i2) {
        this.variant = i2;
        this.viewModel = storeViewModel;
    }
}
