package app.http;

public abstract class HttpUtils {
  /** Formats a string, as String.format does, for names such as NamedRunnable's thread name. */
  public static String format(String format, Object... args) {
    return String.format(format, args);
  }
}
