/*
 * Deferred action that hands its stored StoreItem to a stored r7.c_2 callback; the callback's
 * result is discarded and c7.q_2.a is returned.
 */
package app.ui.store;

import com.cylevik.matchiq.app.data.model.StoreItem;

public final class ItemCallbackLambda implements r7.a_2 {
    public final int variant;
    public final StoreItem item;
    public final r7.c_2 callback;

    public ItemCallbackLambda(r7.c_2 function1, StoreItem storeItem, int i) {
        this.variant = i;
        this.item = storeItem;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so variant does not change behaviour.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return c7.q_2.a;
            default:
                this.callback.invoke(this.item);
                return c7.q_2.a;
        }
    }
}
