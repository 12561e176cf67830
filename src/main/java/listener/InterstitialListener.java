/*
 * Adds nothing to AdListener; it types the listener of InterstitialAd.
 */
package listener;

public class InterstitialListener extends AdListener {
}
