/*
 * Orders StoreItem objects by ascending price using Kotlin's compareValues, which puts a null
 * price before any non-null one; both branches compare the same way, so variant has no effect.
 */
package app.ui.store;

import com.cylevik.matchiq.app.data.model.StoreItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriceComparator implements Comparator {
    public final int variant;

    public PriceComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.variant) {
            case 0:
                return ComparisonsKt.compareValues(((StoreItem) a).price, ((StoreItem) b).price);
            default:
                return ComparisonsKt.compareValues(((StoreItem) a).price, ((StoreItem) b).price);
        }
    }
}
