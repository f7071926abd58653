/*
 * Creates each of the seven results-screen objects once, wrapping each one with d_2 together with
 * false and its own integer key. Each typed field then serves callers as a composable lambda.
 */
package com.cylevik.matchiq.app.ui.screen.results

import V.l_2
import d0.d_2

// Holds the results screen lambdas wrapped as composable lambdas with their keys
object `ComposableSingletons$ResultsScreenKt` {
    /**
     * These fields are var, so code in the same module can replace a wrapper after the object is
     * initialized.
     */
    internal var lambda_1: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda1, false, 1717169019)
    internal var lambda_2: r7.e_2<l_2, Int, Any?> = d_2(ResultsScreenLambda2, false, 881623177)
    internal var lambda_3: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda3, false, -1106762587)
    internal var lambda_4: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda4, false, -1865539506)
    internal var lambda_5: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda5, false, 371848171)
    internal var lambda_6: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda6, false, 691445331)
    internal var lambda_7: r7.f_2<Any?, l_2, Int, Any?> = d_2(ResultsScreenLambda7, false, 1239137595)
}
