// Stand-in for Firebase Remote Config: in-app defaults plus a fixed settings map that plays the
// part of the server's published template; fetchAndActivate() makes that map active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** The published template: only the keys the app reads. */
    private static final Map<String, String> SERVER = new HashMap<>();
    static {
        SERVER.put("premium_banner_enabled", "false");
        SERVER.put("premium_banner_text", "Go Premium: unlimited hearts, no ads");
        SERVER.put("premium_discount_percentage", "0");
        SERVER.put("flash_sale_enabled", "false");
        SERVER.put("flash_sale_message", "Flash Sale: extra coins on every pack");
        SERVER.put("min_app_version", "1");
        SERVER.put("force_update_required", "false");
        SERVER.put("maintenance_mode", "false");
        SERVER.put("maintenance_message", "Scheduled maintenance. Back soon.");
        SERVER.put("feature_multiplayer_enabled", "true");
        SERVER.put("max_daily_matches", "50");
        SERVER.put("store_announcement_enabled", "true");
        SERVER.put("store_banner_text", "New items in the store");
        SERVER.put("store_banner_color", "#FF6B35");
        SERVER.put("store_announcement_1", "Extra coins on all coin packs this week");
        SERVER.put("store_announcement_2", "Booster bundles now available");
        SERVER.put("store_announcement_3", "");
        SERVER.put("store_announcement_4", "");
        SERVER.put("home_flash_sale_enabled", "true");
        SERVER.put("home_flash_sale_title", "Weekend Sale");
        SERVER.put("home_flash_sale_description", "Boosters and coin packs at reduced prices this weekend.");
        SERVER.put("home_flash_sale_button_text", "Shop Deals");
    }

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    /** Needs the default FirebaseApp, as the real one does. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored; nothing in this stub reads them back.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults; values are kept in their string form. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            Object v = e.getValue();
            this.defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
        }
        return Tasks.forResult(null);
    }

    /** True when the fetched values were newly activated, false when they were already active. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // There is no network call and no fetch throttling: the first call copies the fixed map
        // into the active values and returns an already complete task. The minimum fetch interval
        // is never consulted, whereas the real fetch is asynchronous and is skipped while within
        // that interval.
        if (active.equals(SERVER)) return Tasks.forResult(false);
        active.clear();
        active.putAll(SERVER);
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String v = active.get(key);
        if (v == null) v = defaults.get(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        for (String v : new String[] {active.get(key), defaults.get(key)}) {
            if (v == null) continue;
            if (TRUE.matcher(v).matches()) return true;
            if (FALSE.matcher(v).matches()) return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized long getLong(String key) {
        for (String v : new String[] {active.get(key), defaults.get(key)}) {
            if (v == null) continue;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
                // falls through to the next source, as the real getter does
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }
}
