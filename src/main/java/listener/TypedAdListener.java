/*
 * Adds nothing to AdListener; it types the listener of TypedAd.
 */
package listener;

public class TypedAdListener extends AdListener {
}
