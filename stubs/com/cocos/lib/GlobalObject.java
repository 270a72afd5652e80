// Stand-in for the Cocos engine's GlobalObject (the engine is a host program, not rebuilt here):
// holds the engine's running activity, set when that activity starts.
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;

public class GlobalObject {
    private static Activity activity;

    static void setActivity(Activity running) {
        activity = running;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }
}
