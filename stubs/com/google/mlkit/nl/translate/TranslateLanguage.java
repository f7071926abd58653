// Stand-in for ML Kit translation language codes (BCP-47), as used by the app.
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String ENGLISH = "en";

    private TranslateLanguage() {}
}
