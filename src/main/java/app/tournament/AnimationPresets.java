package app.tournament;

/**
 * The static block runs after fast is assigned. Each preset gets its own lambda and its own fixed
 * int constant.
 */
public abstract class AnimationPresets {
    public static final d0.d_2 fast = new d0.d_2(AnimationPresetLambdas.fastContent, false, -130083654);

    public static final d0.d_2 medium;

    public static final d0.d_2 slow;

    public static final d0.d_2 bouncy;

    public static final d0.d_2 stiff;

    static {
        AnimationPresetLambdas mediumLambda = AnimationPresetLambdas.mediumContent;
        AnimationPresetLambdas slowLambda = AnimationPresetLambdas.slowContent;
        AnimationPresetLambdas bouncyLambda = AnimationPresetLambdas.bouncyContent;
        medium = new d0.d_2(mediumLambda, false, 140921986);
        slow = new d0.d_2(slowLambda, false, -827038943);
        bouncy = new d0.d_2(bouncyLambda, false, -1794999872);
        stiff = new d0.d_2(AnimationPresetLambdas.stiffContent, false, 1532006495);
    }
}
