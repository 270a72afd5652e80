/*
 * Builds synthetic stack elements whose class is "_COROUTINE." plus a key and whose method is "_",
 * keeping the file and line of the throwable's top frame.
 */
package app.debug;

public abstract class CoroutineDebug {
    private static final String coroutineTag = "_COROUTINE";

    public static final StackTraceElement createStackElement(Throwable owner, String key) {
        return buildStackElement(owner, key);
    }

    private static final StackTraceElement buildStackElement(Throwable owner, String key) {
        StackTraceElement element = owner.getStackTrace()[0];
        // The key "CoroutineMarker" gives the class name "_COROUTINE.CoroutineMarker".
        String declaringClass = coroutineTag + "." + key;
        return new StackTraceElement(declaringClass, "_", element.getFileName(), element.getLineNumber());
    }

    public static final String getCoroutineTag() {
        return coroutineTag;
    }
}
