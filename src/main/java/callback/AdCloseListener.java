/*
 * Callbacks that EmbeddedAd sends when its ad enters its place and when it closes.
 */
package callback;

public interface AdCloseListener {
    void onAdReady();

    void onAdClose();
}
