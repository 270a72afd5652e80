// Stand-in for the Facebook SDK's crash shield (part of the sign-in service's SDK): logs a part's failure
// and marks that part as crashing, so that it can stand aside from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CrashShieldHandler {
    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    public static void handleThrowable(Throwable throwable, Object owner) {
        Log.e("CrashShieldHandler", "failure in " + owner, throwable);
        crashing.add(owner);
    }

    public static boolean isObjectCrashing(Object owner) {
        return crashing.contains(owner);
    }
}
