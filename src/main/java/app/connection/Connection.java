/*
 * An abstract class with no members, no state and no behavior.
 */
package app.connection;

public abstract class Connection {
}
