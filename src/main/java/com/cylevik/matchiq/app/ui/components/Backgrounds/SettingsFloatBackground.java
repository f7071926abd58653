/*
 * Adapts a one-argument r7.c_2 call by unboxing its Float and passing it, after the stored amount,
 * to computeCircuitOffset.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

public final class SettingsFloatBackground implements r7.c_2 {
    public final float amount;

    public SettingsFloatBackground(float amount) {
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object value) {
        // A null argument makes the unboxing throw NullPointerException.
        float offset = ((Float) value).floatValue();
        return Settings_Refer_backgroundKt.computeCircuitOffset(this.amount, offset);
    }
}
