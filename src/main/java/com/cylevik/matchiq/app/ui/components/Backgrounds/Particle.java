package com.cylevik.matchiq.app.ui.components.Backgrounds;

import com.cylevik.matchiq.app.ui.theme.MatchIQColors;

import kotlin.random.Random;

/**
 * Holds one particle's fixed random starting values. All fields are final, so any motion comes
 * from whatever reads them, not from changes here.
 */
final class Particle {
    private final int id;
    private final float initialX;
    private final float initialY;
    private final float size;
    private final float speed;
    private final float maxAlpha;
    private final long color;

    public Particle() {
        Random random = Random.Default;
        this.id = random.nextInt(1000);
        // Random start position on a 1080x2400 reference canvas
        this.initialX = random.nextFloat() * 1080.0f;
        this.initialY = random.nextFloat() * 2400.0f;
        // Size is a 2.0 base plus up to 4.0 scaled by random.nextFloat(). For example,
        // nextFloat() = 0.5 gives 4.0.
        this.size = (random.nextFloat() * 4.0f) + 2.0f;
        // Speed is a 0.5 base plus 0.5 scaled by random.nextFloat(). For example,
        // nextFloat() = 0.2 gives 0.6.
        this.speed = (random.nextFloat() * 0.5f) + 0.5f;
        // Peak alpha is a 0.2 base plus 0.6 scaled by random.nextFloat(). For example,
        // nextFloat() = 0.5 gives 0.5.
        this.maxAlpha = (random.nextFloat() * 0.6f) + 0.2f;
        if (random.nextBoolean()) {
            this.color = MatchIQColors.INSTANCE.getVictoryGold_0d7_KjU();
        } else {
            this.color = MatchIQColors.INSTANCE.getElectricBlue_0d7_KjU();
        }
    }

    public final long getColor_0d7_KjU() {
        return this.color;
    }

    public final int getId() {
        return this.id;
    }

    public final float getInitialX() {
        return this.initialX;
    }

    public final float getInitialY() {
        return this.initialY;
    }

    public final float getMaxAlpha() {
        return this.maxAlpha;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getSpeed() {
        return this.speed;
    }

}
