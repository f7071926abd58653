/*
 * Holds one idle flag as observable state: it starts false, setUserIdle and setUserActive
 * overwrite it, and observers read it through the read-only isUserIdle flow.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppLifecycleViewModel extends ViewModel {
    public static final int $stable = 8;
    private final MutableStateFlow<Boolean> _isUserIdle = StateFlowKt.MutableStateFlow(false);
    /**
     * Read-only view over _isUserIdle, so outside code can observe the flag but not set it.
     */
    private final StateFlow<Boolean> isUserIdle = FlowKt.asStateFlow(this._isUserIdle);

    public final StateFlow<Boolean> isUserIdle() {
        return this.isUserIdle;
    }

    public final void setUserIdle() {
        this._isUserIdle.setValue(true);
    }

    public final void setUserActive() {
        this._isUserIdle.setValue(false);
    }
}
