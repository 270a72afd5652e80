/*
 * Empty abstract base type in app.ads with no members declared.
 */
package app.ads;

public abstract class BridgeBase {

}
