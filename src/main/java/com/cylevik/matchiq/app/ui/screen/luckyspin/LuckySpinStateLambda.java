/*
 * No-argument callback that starts a wheel spin by passing eleven captured values to
 * LuckySpinScreenKt. There are two constructors, which take the same values in different parameter
 * orders. The first sets classId 0, which routes invoke to spinWheel. The second sets classId 1,
 * which routes to spinWheelAgain. Both targets receive the values in one shared order: sound, view
 * model, spin state, scope, config, prizes, spinning, rotation, angle, speed and target.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel;
import com.cylevik.matchiq.app.util.SoundManager;

import u.c_2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import r7.Function0;

public final class LuckySpinStateLambda implements Function0 {
    public final int classId;
    public final LuckySpinViewModel viewModel;
    public final SoundManager sound;
    public final b0_2 spinState;
    public final b0_2 angle;
    public final b0_2 speed;
    public final b0_2 target;
    public final CoroutineScope scope;
    public final c_2 config;
    public final List prizes;
    /**
     * spinning is a primitive copied at construction, so invoke passes the value from when this
     * callback was built, not a later one. The five b0_2 fields, by contrast, are references to
     * the same objects the creator holds.
     */
    public final boolean spinning;
    public final b0_2 rotation;

    /**
     * Creates the classId 0 variant, which invoke routes to spinWheel.
     */
    public LuckySpinStateLambda(CoroutineScope scope, c_2 config, List prizes, SoundManager sound, boolean spinning, LuckySpinViewModel viewModel, b0_2 spinState, b0_2 rotation, b0_2 angle, b0_2 speed, b0_2 target) {
        this.classId = 0;
        this.scope = scope;
        this.config = config;
        this.prizes = prizes;
        this.sound = sound;
        this.spinning = spinning;
        this.viewModel = viewModel;
        this.spinState = spinState;
        this.rotation = rotation;
        this.angle = angle;
        this.speed = speed;
        this.target = target;
    }

    /**
     * Creates the classId 1 variant. The two constructors have distinct parameter type sequences,
     * so the argument order at the call site alone picks which spin function runs.
     */
    public LuckySpinStateLambda(SoundManager sound, LuckySpinViewModel viewModel, b0_2 spinState, CoroutineScope scope, c_2 config, List prizes, boolean spinning, b0_2 rotation, b0_2 angle, b0_2 speed, b0_2 target) {
        this.classId = 1;
        this.sound = sound;
        this.viewModel = viewModel;
        this.spinState = spinState;
        this.scope = scope;
        this.config = config;
        this.prizes = prizes;
        this.spinning = spinning;
        this.rotation = rotation;
        this.angle = angle;
        this.speed = speed;
        this.target = target;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                CoroutineScope coroutineScope = this.scope;
                c_2 spinConfig = this.config;
                List prizeList = this.prizes;
                SoundManager soundManager = this.sound;
                boolean spinningNow = this.spinning;
                LuckySpinViewModel spinViewModel = this.viewModel;
                b0_2 spinStateHolder = this.spinState;
                b0_2 rotationState = this.rotation;
                b0_2 angleState = this.angle;
                b0_2 speedState = this.speed;
                b0_2 targetState = this.target;
                return LuckySpinScreenKt.spinWheel(soundManager, spinViewModel, spinStateHolder, coroutineScope, spinConfig, prizeList, spinningNow, rotationState, angleState, speedState, targetState);
            // Only 0 and 1 can be set, since classId is final and assigned only by the two
            // constructors, so this branch means spinWheelAgain.
            default:
                SoundManager currentSound = this.sound;
                LuckySpinViewModel currentViewModel = this.viewModel;
                b0_2 currentSpinState = this.spinState;
                CoroutineScope currentScope = this.scope;
                c_2 currentConfig = this.config;
                List currentPrizes = this.prizes;
                boolean currentSpinning = this.spinning;
                b0_2 currentRotation = this.rotation;
                b0_2 currentAngle = this.angle;
                b0_2 currentSpeed = this.speed;
                b0_2 currentTarget = this.target;
                return LuckySpinScreenKt.spinWheelAgain(currentSound, currentViewModel, currentSpinState, currentScope, currentConfig, currentPrizes, currentSpinning, currentRotation, currentAngle, currentSpeed, currentTarget);
        }
    }
}
