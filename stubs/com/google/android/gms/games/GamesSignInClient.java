// Stand-in for the Play Games sign-in client: no games account exists, so the status check and
// the sign-in attempt both complete with "not authenticated".
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    GamesSignInClient() {}

    public Task<AuthenticationResult> isAuthenticated() { return Tasks.forResult(new AuthenticationResult(false)); }

    public Task<AuthenticationResult> signIn() { return Tasks.forResult(new AuthenticationResult(false)); }
}
