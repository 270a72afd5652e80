// Stand-in for the analytics SDK's settings store (no registry serves it, and its settings server
// can't be had): the settings last sent for this app are the JSON text kept in the app's
// SharedPreferences file "analytics_settings" under the key "raw_settings".
package support;

import android.content.Context;

public class SettingsRepository {
    public static final String PREFERENCES_NAME = "analytics_settings";
    public static final String RAW_SETTINGS_KEY = "raw_settings";

    public static class Settings {
        public final String rawSettings;

        Settings(String rawSettings) {
            this.rawSettings = rawSettings;
        }
    }

    public static Settings getSettings(Context context, boolean forceRefresh) {
        String raw = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(RAW_SETTINGS_KEY, null);
        return raw == null ? null : new Settings(raw);
    }
}
