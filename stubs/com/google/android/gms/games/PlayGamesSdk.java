// Stand-in for Play Games Services v2 set-up; there is no games service to connect to.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {}

    public static void initialize(Context context) {}
}
