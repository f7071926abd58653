/*
 * Composable block whose variant picks one of five calls: StoreItemDetails for 0, or a restart
 * function for the confirmation dialog, friends list, friend search or match history item for 1 to
 * 3 and any other value. The four Object fields are cast to whatever types the chosen call
 * expects, so a stored value of the wrong type fails with a ClassCastException at invoke time.
 */
package app.ui.store;

import com.cylevik.matchiq.app.data.model.StoreItem;
import com.cylevik.matchiq.app.ui.components.ConfirmationDialogKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreenKt;
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryItem;
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;

import java.util.List;

public final class ScreenLambda implements r7.e_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) p0;
                ((Integer) p1).intValue();
                // Only variant 0 derives its flags here, e.g. changedFlags 6 gives V.b_2.r(7), and
                // it returns c7.q_2.a. The other branches pass changedFlags and p1 unchanged and
                // return whatever their callee returns.
                int changed = V.b_2.r(this.changedFlags | 1);
                StoreScreenKt.StoreItemDetails((StoreItem) this.first, (r7.a_2) this.third, (r7.c_2) this.second, (StoreViewModel) this.fourth, composer, changed);
                return c7.q_2.a;
            case 1:
                return ConfirmationDialogKt.restartConfirmationDialog((String) this.first, (String) this.second, (r7.a_2) this.third, (c7.i_2) this.fourth, this.changedFlags, (V.l_2) p0, ((Integer) p1).intValue());
            case 2:
                return FriendsScreenKt.restartFriendsList((List) this.first, (t2.n_2) this.third, (r7.c_2) this.second, (r7.c_2) this.fourth, this.changedFlags, (V.l_2) p0, ((Integer) p1).intValue());
            case 3:
                return FriendsScreenKt.restartFriendSearch((String) this.first, (r7.c_2) this.second, (List) this.third, (List) this.fourth, this.changedFlags, (V.l_2) p0, ((Integer) p1).intValue());
            default:
                return MatchHistoryScreenKt.restartMatchHistoryItem((MatchHistoryItem) this.first, (MatchHistoryViewModel) this.second, (r7.a_2) this.third, (AdViewModel) this.fourth, this.changedFlags, (V.l_2) p0, ((Integer) p1).intValue());
        }
    }

    /**
     * Unlike the other constructor, this one stores its second argument in third and the r7.c_2 in
     * second. Java picks this overload whenever the third argument's static type is r7.c_2, which
     * changes which field each value lands in.
     */
    public ScreenLambda(Object obj, Object obj2, r7.c_2 function1, Object obj3, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.third = obj2;
        this.second = function1;
        this.fourth = obj3;
        this.changedFlags = i;
    }

    public ScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changedFlags = i;
    }
}
