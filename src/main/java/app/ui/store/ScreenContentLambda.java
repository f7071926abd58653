/*
 * Composable block that, chosen by variant, calls StoreTopBar, Y1.b_2.e or a.a_2.c, with the two
 * stored objects cast to the types that call needs.
 */
package app.ui.store;

import java.util.List;

public final class ScreenContentLambda implements r7.e_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                V.l_2 composer = (V.l_2) p0;
                ((Integer) p1).intValue();
                // The changed argument is always V.b_2.r(1); the incoming p1 value is unboxed but
                // does not feed into it.
                int changed = V.b_2.r(1);
                StoreScreenKt.StoreTopBar((String) this.first, (r7.a_2) this.second, composer, changed);
                return c7.q_2.a;
            case 1:
                V.l_2 composer2 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed2 = V.b_2.r(1);
                Y1.b_2.e((f0.r_2) this.first, (List) this.second, composer2, changed2);
                return c7.q_2.a;
            default:
                V.l_2 composer3 = (V.l_2) p0;
                ((Integer) p1).intValue();
                int changed3 = V.b_2.r(1);
                d0.d_2 button = (d0.d_2) this.second;
                a.a_2.c((e0.f_2) this.first, button, composer3, changed3);
                return c7.q_2.a;
        }
    }

    /**
     * The int i is not stored. i2 selects the branch: 0 for the top bar, 1 for Y1.b_2.e, and any
     * other value for a.a_2.c.
     */
    public ScreenContentLambda(Object obj, int i, int i2, Object obj2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
    }
}
