// Stand-in for the Firebase App Check provider factory type.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {}
