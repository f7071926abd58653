/*
 * Deferred action that sets a V.b0_2 flag to true and then runs a stored r7.a_2, returning
 * c7.q_2.a.
 */
package app.ui.store;

public final class FlagThenRunLambda implements r7.a_2 {
    public final int variant;
    public final r7.a_2 action;
    /**
     * Written with setValue(true) on every invoke, and never read or reset in this class.
     */
    public final V.b0_2 flag;

    public FlagThenRunLambda(r7.a_2 function0, V.b0_2 flagState, int i) {
        this.variant = i;
        this.action = function0;
        this.flag = flagState;
    }

    @Override
    public final Object invoke() {
        // All four branches are identical, so variant changes nothing. The flag is set before
        // block runs, so the action already sees it as true, and if block throws, the flag stays
        // true.
        switch (this.variant) {
            case 0:
                V.b0_2 flagState = this.flag;
                r7.a_2 block = this.action;
                flagState.setValue(true);
                block.invoke();
                return c7.q_2.a;
            case 1:
                V.b0_2 flagState2 = this.flag;
                r7.a_2 block2 = this.action;
                flagState2.setValue(true);
                block2.invoke();
                return c7.q_2.a;
            case 2:
                V.b0_2 flagState3 = this.flag;
                r7.a_2 block3 = this.action;
                flagState3.setValue(true);
                block3.invoke();
                return c7.q_2.a;
            default:
                V.b0_2 flagState4 = this.flag;
                r7.a_2 block4 = this.action;
                flagState4.setValue(true);
                block4.invoke();
                return c7.q_2.a;
        }
    }
}
