/*
 * Adds nothing to AdListener; it types the listener of RewardAd.
 */
package listener;

public class RewardListener extends AdListener {
}
