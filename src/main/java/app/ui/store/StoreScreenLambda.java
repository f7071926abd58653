/*
 * Composable block that forwards three lists, a click callback and a StoreViewModel to
 * StoreContent, in the order they were given to the constructor.
 */
package app.ui.store;

import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

import java.util.List;

public final class StoreScreenLambda implements r7.e_2 {
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final r7.c_2 onItemClick;
    public final StoreViewModel viewModel;

    public StoreScreenLambda(List list, List list2, List list3, r7.c_2 function1, StoreViewModel storeViewModel, int i) {
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.onItemClick = function1;
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        V.l_2 composer = (V.l_2) p0;
        ((Integer) p1).intValue();
        // 3072 | 1 gives 3073, so StoreContent always receives V.b_2.r(3073); the constructor's
        // int i is not stored and has no effect.
        int changed0 = V.b_2.r(3072 | 1);
        StoreScreenKt.StoreContent(this.firstList, this.secondList, this.thirdList, this.onItemClick, this.viewModel, composer, changed0);
        return c7.q_2.a;
    }
}
