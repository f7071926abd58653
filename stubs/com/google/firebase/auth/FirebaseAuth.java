// Stand-in for the Firebase Authentication SDK: in-memory accounts (e-mail/password and Google),
// the signed-in user, state listeners, and verification/reset mails recorded instead of sent.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** A mail the service would have sent: kind is "VERIFY_EMAIL" or "PASSWORD_RESET". */
    public static final class SentEmail {
        public final String kind;
        public final String address;

        SentEmail(String kind, String address) {
            this.kind = kind;
            this.address = address;
        }
    }

    private static final String MSG_INVALID_EMAIL = "The email address is badly formatted.";
    private static final String MSG_WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
    private static final String MSG_USER_NOT_FOUND =
            "There is no user record corresponding to this identifier. The user may have been deleted.";
    private static final String MSG_EMAIL_IN_USE = "The email address is already in use by another account.";
    private static final String MSG_WEAK_PASSWORD =
            "The given password is invalid. [ Password should be at least 6 characters ]";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byGoogleId = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The library has no such list or getter, because the Firebase service sends these mails and
     * the app cannot read them back.
     */
    private final List<SentEmail> sentEmails = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    /**
     * In this stub the signed-in user lives only in memory and is null in every new process,
     * whereas the library restores the last signed-in user from device storage.
     */
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        // This stub needs no FirebaseApp, whereas the library's getInstance throws
        // IllegalStateException when the default FirebaseApp is not initialized.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener hears the current state once now, then after every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * These calls return results and errors as tasks that are already complete, because no server
     * is contacted, whereas the library's tasks complete later, after a network round trip.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        FirebaseUser user;
        synchronized (this) {
            if (!EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_INVALID_EMAIL));
            }
            String key = email.toLowerCase(Locale.ROOT);
            if (byEmail.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", MSG_EMAIL_IN_USE));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", MSG_WEAK_PASSWORD));
            }
            user = new FirebaseUser(newUid(), key);
            user.password = password;
            user.providers.put("password", new FirebaseUser.Provider("password", key, key, null, null, false));
            byEmail.put(key, user);
        }
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        FirebaseUser user;
        synchronized (this) {
            if (!EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_INVALID_EMAIL));
            }
            user = byEmail.get(email.toLowerCase(Locale.ROOT));
            if (user == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", MSG_USER_NOT_FOUND));
            }
            if (user.password == null || !user.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", MSG_WRONG_PASSWORD));
            }
        }
        return signedIn(user);
    }

    /**
     * Google sign-in. The account is keyed by the ID token's subject (or e-mail) when the token is a
     * JWT, else by the token itself. A Google identity whose e-mail already has an account is linked
     * to it; an unverified password on that account is dropped, as the service does for Google.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // This stub accepts only Google credentials, whereas the library can also sign in with
        // credentials from other providers, such as e-mail and password.
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is incorrect, malformed or has expired."));
        }
        // The token is read without checking its signature or expiry, and a token that is not a
        // JWT still signs in, whereas the Firebase service verifies Google ID tokens and rejects
        // any it cannot validate.
        JsonObject claims = decodeJwtPayload(credential.token);
        String subject = claim(claims, "sub");
        String email = claim(claims, "email");
        String googleId = subject != null ? subject : email != null ? email : credential.token;
        String key = email == null ? null : email.toLowerCase(Locale.ROOT);
        FirebaseUser user;
        synchronized (this) {
            user = byGoogleId.get(googleId);
            if (user == null) {
                user = key == null ? null : byEmail.get(key);
                if (user == null) {
                    user = new FirebaseUser(newUid(), key);
                    if (key != null) byEmail.put(key, user);
                } else if (!user.emailVerified) {
                    user.password = null;
                    user.providers.remove("password");
                }
                if (user.displayName == null) user.displayName = claim(claims, "name");
                if (user.photoUrl == null) user.photoUrl = claim(claims, "picture");
                user.emailVerified = true;
                user.providers.put(GoogleAuthProvider.PROVIDER_ID, new FirebaseUser.Provider(GoogleAuthProvider.PROVIDER_ID,
                        googleId, key, user.displayName, user.photoUrl, true));
                byGoogleId.put(googleId, user);
            }
        }
        return signedIn(user);
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        checkNotEmpty(email);
        synchronized (this) {
            if (!EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_INVALID_EMAIL));
            }
            List<String> methods = new ArrayList<>();
            FirebaseUser user = byEmail.get(email.toLowerCase(Locale.ROOT));
            if (user != null) methods.addAll(user.providers.keySet());
            return Tasks.forResult(new SignInMethodQueryResult(methods));
        }
    }

    /** Records a reset mail for an existing account; nothing is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        synchronized (this) {
            if (!EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", MSG_INVALID_EMAIL));
            }
            FirebaseUser user = byEmail.get(email.toLowerCase(Locale.ROOT));
            if (user == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", MSG_USER_NOT_FOUND));
            }
            sentEmails.add(new SentEmail("PASSWORD_RESET", user.email));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /** The mails recorded so far, oldest first. */
    public synchronized List<SentEmail> getSentEmails() {
        return new ArrayList<>(sentEmails);
    }

    synchronized void recordEmail(String kind, String address) {
        sentEmails.add(new SentEmail(kind, address));
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private String newUid() {
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        return sb.toString();
    }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    private static JsonObject decodeJwtPayload(String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String claim(JsonObject claims, String name) {
        if (claims == null || !claims.has(name) || !claims.get(name).isJsonPrimitive()) return null;
        String value = claims.get(name).getAsString();
        return value.isEmpty() ? null : value;
    }
}
