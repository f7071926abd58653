/*
 * Stateless composable block, shared through INSTANCE, that calls S1_2.a with null, zero values
 * and the mask 31, passing the composer through.
 */
package app.ui.store;

import S.S1_2;

public final class PreviewLambda implements r7.e_2 {
    public static final PreviewLambda INSTANCE = new PreviewLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        V.l_2 composer = (V.l_2) p0;
        // Skips the content when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2) {
            V.p composerImpl = (V.p) composer;
            if (composerImpl.C()) {
                composerImpl.S();
            } else {
                {
                    S1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                }
            }
        } else {
            {
                S1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
            }
        }
        return c7.q_2.a;
    }
}
