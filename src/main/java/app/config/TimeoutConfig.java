/*
 * Holds a single instance behind a private constructor and a static getter that returns 60.
 */
package app.config;

public final class TimeoutConfig {
  public final static TimeoutConfig INSTANCE = new TimeoutConfig();
  private TimeoutConfig() {
  }
  public static final int getDefaultTimeout() {
    return 60;
  }
}
