/*
 * Captures every argument the welcome screen composable needs and replays them when the
 * two-argument callback runs: invoke casts its first argument to l_2, unboxes the second to an
 * int, and forwards both with the stored callbacks, view model, repositories and two flag ints to
 * a WelcomeScreenKt function. Nothing is computed here; all stored fields are final and copied
 * straight from the constructor.
 */
package com.cylevik.matchiq.app.ui.screen.welcome;

import V.l_2;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;

import r7.a_2;
import r7.e_2;

// Renders the welcome screen with the composable chosen by index.
public final class WelcomeAuthAction implements e_2 {
    public final int index;
    public final a_2 firstCallback;
    public final a_2 secondCallback;
    public final AuthViewModel authViewModel;
    public final AuthRepository authRepository;
    public final UserRepository userRepository;
    /**
     * flags and defaultFlags are passed on unchanged and in this order; swapping them at the
     * constructor call would hand each value to the other parameter without any error.
     */
    public final int flags;
    public final int defaultFlags;

    public WelcomeAuthAction(a_2 firstCallback, a_2 secondCallback, AuthViewModel authViewModel, AuthRepository authRepository, UserRepository userRepository, int flags, int defaultFlags, int index) {
        this.index = index;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.authViewModel = authViewModel;
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 calls invokeWelcomeScreen and any other index invokeWelcomeScreenUpdate; both
        // receive the identical argument list, so the index alone decides which runs.
        switch (this.index) {
            case 0:
                l_2 composer = (l_2) obj;
                // A null or non-Integer second argument throws here, before either WelcomeScreenKt
                // function is reached.
                int changed = ((Integer) obj2).intValue();
                return WelcomeScreenKt.invokeWelcomeScreen(this.firstCallback, this.secondCallback, this.authViewModel, this.authRepository, this.userRepository, this.flags, this.defaultFlags, composer, changed);
            default:
                l_2 composer2 = (l_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                return WelcomeScreenKt.invokeWelcomeScreenUpdate(this.firstCallback, this.secondCallback, this.authViewModel, this.authRepository, this.userRepository, this.flags, this.defaultFlags, composer2, changed2);
        }
    }
}
