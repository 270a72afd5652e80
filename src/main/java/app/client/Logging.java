/*
 * An abstract class whose only member is the empty nested abstract class Entry.
 */
package app.client;

public abstract class Logging {
  public abstract static class Entry {
  }
}
