/*
 * Three singleton access levels for results cards; because the class is sealed, a when over them
 * can be exhaustive.
 */
package com.cylevik.matchiq.app.ui.screen.results

public sealed class CardAccessState {
    public object AdUnlockable : CardAccessState()

    public object FullAccess : CardAccessState()

    public object PremiumLocked : CardAccessState()
}
