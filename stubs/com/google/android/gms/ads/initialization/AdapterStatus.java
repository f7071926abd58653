// Stand-in for the Google Mobile Ads adapter status entry.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final boolean ready;

    public AdapterStatus(boolean ready) { this.ready = ready; }

    @Override
    public String toString() { return ready ? "READY" : "NOT_READY"; }
}
