/*
 * Holds one AdSettings in a process-wide instance; each register call replaces the previous one.
 */
package registry;

import ads.AdSettings;

public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();
    public AdSettings settings;

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AdSettings adSettings) {
        settings = adSettings;
    }
}
