/*
 * Composable block that holds the arguments of one StoreSection call and replays that call with
 * its saved flags. The arguments are a title, a t0.b_2 icon, a long colour, an item list, a click
 * callback and a StoreViewModel.
 */
package app.ui.store;

import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

import java.util.List;

public final class StoreSectionLambda implements r7.e_2 {
    public final String title;
    public final t0.b_2 icon;
    public final long color;
    public final List items;
    public final r7.c_2 onItemClick;
    public final StoreViewModel viewModel;
    public final int changedFlags;

    public StoreSectionLambda(String str, t0.b_2 sectionIcon, long j, List list, r7.c_2 function1, StoreViewModel storeViewModel, int i) {
        this.title = str;
        this.icon = sectionIcon;
        this.color = j;
        this.items = list;
        this.onItemClick = function1;
        this.viewModel = storeViewModel;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        V.l_2 composer = (V.l_2) p0;
        ((Integer) p1).intValue();
        String str = this.title;
        t0.b_2 sectionIcon = this.icon;
        long j = this.color;
        List list = this.items;
        r7.c_2 function1 = this.onItemClick;
        StoreViewModel storeViewModel = this.viewModel;
        // Sets the lowest bit on the saved flags before V.b_2.r, e.g. changedFlags 0 becomes 1 and
        // 6 becomes 7; p1 is unboxed but not used for this.
        int changed = V.b_2.r(this.changedFlags | 1);
        StoreScreenKt.StoreSection(str, sectionIcon, j, list, function1, storeViewModel, composer, changed);
        return c7.q_2.a;
    }
}
