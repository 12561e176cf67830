/*
 * Holds the ad kinds that AdReporter tags its events with, here only SPLASH.
 */
package adconst;

public final class AdConstants {
    public enum AdType { SPLASH }
}
