/*
 * The two kinds that TypedAd maps to video or image interstitials.
 */
package model;

public final class AdMeta {
    public enum AdType { FULL_VIDEO, INSERT }
}
