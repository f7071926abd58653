// Stand-in for the Firebase Authentication SDK: one identity (provider) linked to an account.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    String getDisplayName();

    Uri getPhotoUrl();

    boolean isEmailVerified();
}
