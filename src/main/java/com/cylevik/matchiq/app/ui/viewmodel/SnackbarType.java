package com.cylevik.matchiq.app.ui.viewmodel;

import Q3.u_2;

public enum SnackbarType {
    ACCEPTED,
    DECLINED,
    ERROR,
    INFO,
    NONE;

    /**
     * Built once at class load from values(). getEntries returns this same object on every call.
     */
    private static final k7.a_2<SnackbarType> $ENTRIES = u_2.m(values());

    public static k7.a_2<SnackbarType> getEntries() {
        return $ENTRIES;
    }
}
