package app.http;

public abstract class UserAgents {
  /** Returns the User-Agent string. */
  public static String getUserAgent() {
    // A fixed literal, so every call returns the same string.
    return "okhttp/3.12.14-SNAPSHOT";
  }

}
