// Stand-in for the analytics SDK's crash reporter (no registry serves it): logs a part's failure
// and marks that part as crashing, so that it can stand aside from then on.
package crash;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CrashReporter {
    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    public static void handleException(Throwable throwable, Object owner) {
        Log.e("CrashReporter", "failure in " + owner, throwable);
        crashing.add(owner);
    }

    public static boolean isCrashing(Object owner) {
        return crashing.contains(owner);
    }
}
