// Stand-in for the AppsFlyer SDK (an ad-attribution service, not rebuilt here). Its server can't
// be had, so the tracker reports what it would send to the Android log, under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
    }

    public void start(Context context) {
        Log.i("AppsFlyer", "tracking started for " + context.getPackageName() + " with key " + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set(AppsFlyerProperties.APP_USER_ID, id);
    }
}
