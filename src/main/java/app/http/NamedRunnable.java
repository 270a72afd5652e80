package app.http;

/**
 * Runnable that runs {@link #execute()} under a thread name built from a format string and its
 * arguments, restoring the previous thread name afterwards.
 */
public abstract class NamedRunnable implements Runnable {
  protected final String threadName;

  public NamedRunnable(String format, Object... paramters) {
    // Formatted once here, so arguments are read at construction, not at run.
    threadName = HttpUtils.format(format, paramters);
  }

  /**
   * Final so subclasses cannot bypass the rename and restore around execute.
   */
  @Override public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(threadName);
    // The finally block restores the old name even when execute throws.
    try {
      execute();
    } finally {
      Thread.currentThread().setName(oldName);
    }
  }

  protected abstract void execute();
}
