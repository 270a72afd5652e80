/*
 * Builds a stack element for its own call site, labelled CoroutineMarker.
 */
package app.debug;

public final class CallerLocator {
    public final StackTraceElement getCallerElement() {
        Throwable exception = new Exception();
        String key = CoroutineMarker.class.getSimpleName();
        return CoroutineDebug.createStackElement(exception, key);
    }
}
