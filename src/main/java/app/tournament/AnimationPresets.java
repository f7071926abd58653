/*
 * Holds five Compose lambda singletons, each wrapping a content object from AnimationPresetLambdas
 * under a fixed integer key with tracking off. They are built once when the class is initialized.
 */
package app.tournament;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class AnimationPresets {
    public static final ComposableLambdaImpl fast = new ComposableLambdaImpl(-130083654, false, AnimationPresetLambdas.fastContent);

    public static final ComposableLambdaImpl medium;

    public static final ComposableLambdaImpl slow;

    public static final ComposableLambdaImpl bouncy;

    public static final ComposableLambdaImpl stiff;

    static {
        AnimationPresetLambdas mediumLambda = AnimationPresetLambdas.mediumContent;
        AnimationPresetLambdas slowLambda = AnimationPresetLambdas.slowContent;
        AnimationPresetLambdas bouncyLambda = AnimationPresetLambdas.bouncyContent;
        medium = new ComposableLambdaImpl(140921986, false, mediumLambda);
        slow = new ComposableLambdaImpl(-827038943, false, slowLambda);
        bouncy = new ComposableLambdaImpl(-1794999872, false, bouncyLambda);
        stiff = new ComposableLambdaImpl(1532006495, false, AnimationPresetLambdas.stiffContent);
    }
}
