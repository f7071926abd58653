/*
 * Deferred action that clears the purchase status on the given StoreViewModel and returns
 * c7.q_2.a; both branches of invoke do the same, so variant does not change the behaviour.
 */
package app.ui.store;

import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

public final class ClearPurchaseLambda implements r7.a_2 {
    public final int variant;
    public final StoreViewModel viewModel;

    public ClearPurchaseLambda(StoreViewModel storeViewModel, int i) {
        this.variant = i;
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearPurchaseStatus();
                return c7.q_2.a;
            default:
                this.viewModel.clearPurchaseStatus();
                return c7.q_2.a;
        }
    }
}
