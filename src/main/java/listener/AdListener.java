/*
 * Shown and closed each change the shared counter by one; a failure changes nothing, so a failed
 * ad is never counted.
 */
package listener;

import com.ht.adsdk.core.config.HTMonitor;

/** Base of the full-screen ads' listeners: keeps HTMonitor.pendingAdCount at the ads open now. */
public class AdListener {

    public void onAdShown() {
        HTMonitor.pendingAdCount.incrementAndGet();
    }

    public void onAdClosed() {
        HTMonitor.pendingAdCount.decrementAndGet();
    }

    public void onAdFailed() {
    }
}
