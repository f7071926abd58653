// Stand-in for ML Kit Translation: no translation model can be had here, so the model download
// completes at once and text comes back unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

public final class Translation {
    private Translation() {}

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) { return Tasks.forResult(null); }

            @Override
            public Task<String> translate(String input) { return Tasks.forResult(input); }

            @Override
            public void close() {}
        };
    }
}
