package com.cylevik.matchiq.app;

import android.os.Bundle;

import t2.n_2;
import t2.w_2;

public final class DestinationListener {
    public final MainActivity activity;

    public DestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Passes all three arguments unchanged and in order to the static handler, preceded by the
     * activity captured at construction.
     */
    public final void onDestinationChanged(n_2 navController, w_2 navDestination, Bundle bundle) {
        MainActivity$onCreate$5$1.onNavigationDestinationChanged(activity, navController, navDestination, bundle);
    }
}
