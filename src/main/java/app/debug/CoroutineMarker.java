/*
 * Empty package-private abstract class; CallerLocator uses only its simple name.
 */
package app.debug;

abstract class CoroutineMarker {
}
