// Stand-in for the Firebase Authentication SDK: the sign-in methods ("password", "google.com") an e-mail has.
package com.google.firebase.auth;

import java.util.List;

public final class SignInMethodQueryResult {
    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
