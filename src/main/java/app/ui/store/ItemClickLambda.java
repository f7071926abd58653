/*
 * Deferred click action that passes its stored StoreItem to the stored r7.c_2 and returns
 * c7.q_2.a, ignoring what the callback returns.
 */
package app.ui.store;

import com.cylevik.matchiq.app.data.model.StoreItem;

public final class ItemClickLambda implements r7.a_2 {
    public final int variant;
    public final StoreItem item;
    public final r7.c_2 callback;

    public ItemClickLambda(r7.c_2 function1, StoreItem storeItem, int i) {
        this.variant = i;
        this.item = storeItem;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default branch are identical, so any variant value, including a negative
        // one, ends in the same invoke call with the same item.
        switch (this.variant) {
            case 0:
                r7.c_2 onItemClick = this.callback;
                StoreItem storeItem = this.item;
                onItemClick.invoke(storeItem);
                return c7.q_2.a;
            default:
                r7.c_2 onItemClick2 = this.callback;
                StoreItem storeItem2 = this.item;
                onItemClick2.invoke(storeItem2);
                return c7.q_2.a;
        }
    }
}
