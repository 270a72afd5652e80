/*
 * Offers one static method, doNothing, whose body is empty and has no effect.
 */
package app.adselection;

public abstract class AdUtils {

  public static void doNothing() {
  }
}
