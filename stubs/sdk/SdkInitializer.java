// Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its start, which keeps the
// application's context for the SDK's parts.
package sdk;

import android.content.Context;

public class SdkInitializer {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
