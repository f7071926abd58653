// Stand-in for the Firebase Authentication SDK: an account held in memory by FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final String uid;
    final String email;
    volatile String displayName;
    volatile String photoUrl;
    volatile boolean emailVerified;
    volatile String password; // null when the account has no password sign-in
    final Map<String, UserInfo> providers = new LinkedHashMap<>(); // guarded by FirebaseAuth

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** The "firebase" entry first, then one entry per linked provider. */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.getInstance()) {
            List<UserInfo> list = new ArrayList<>();
            list.add(new Provider("firebase", uid, email, displayName, photoUrl, emailVerified));
            list.addAll(providers.values());
            return list;
        }
    }

    /** Records a verification mail to this account's address; nothing is sent. */
    public Task<Void> sendEmailVerification() {
        FirebaseAuth.getInstance().recordEmail("VERIFY_EMAIL", email);
        return Tasks.forResult(null);
    }

    /** The account lives in this process, so this object is always current. */
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    static final class Provider implements UserInfo {
        private final String providerId, uid, email, displayName, photoUrl;
        private final boolean emailVerified;

        Provider(String providerId, String uid, String email, String displayName, String photoUrl, boolean emailVerified) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
            this.emailVerified = emailVerified;
        }

        @Override public String getUid() { return uid; }
        @Override public String getProviderId() { return providerId; }
        @Override public String getEmail() { return email; }
        @Override public String getDisplayName() { return displayName; }
        @Override public Uri getPhotoUrl() { return photoUrl == null ? null : Uri.parse(photoUrl); }
        @Override public boolean isEmailVerified() { return emailVerified; }
    }
}
