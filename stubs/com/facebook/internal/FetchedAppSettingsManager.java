// Stand-in for the Facebook SDK's app settings (part of the sign-in service's SDK, and its settings
// server can't be had): the settings last sent for this app are the JSON text kept in the app's
// SharedPreferences file "app_settings" under the key "restrictive_data_setting", whatever the id.
package com.facebook.internal;

import android.content.Context;

import com.facebook.FacebookSdk;

public class FetchedAppSettingsManager {
    public static final String PREFERENCES_NAME = "app_settings";
    public static final String RESTRICTIVE_DATA_SETTING_KEY = "restrictive_data_setting";

    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        String setting = FacebookSdk.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(RESTRICTIVE_DATA_SETTING_KEY, null);
        return setting == null ? null : new FetchedAppSettings(setting);
    }
}
