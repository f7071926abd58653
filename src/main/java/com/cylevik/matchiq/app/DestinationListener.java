/*
 * Forwards a navigation destination change, along with the MainActivity given at construction, to
 * the static handler on MainActivity$onCreate$5$1; it keeps no other state and adds no logic of
 * its own.
 */
package com.cylevik.matchiq.app;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationListener {
    public final MainActivity activity;

    public DestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        MainActivity$onCreate$5$1.onNavigationDestinationChanged(activity, navController, navDestination, bundle);
    }
}
