/*
 * An abstract class with no fields or methods, so it holds no state.
 */
package app.client;

public abstract class Request {
}
