/*
 * Callbacks that Ads drives: scene codes from triggerScene and the periodic tick.
 */
package handle;

public interface AdEventListener {
    /** Shows the ads of an ad scene code. */
    boolean onAdScene(Integer msgWhat);

    /** Called every 5 s. */
    void onAdTick();
}
