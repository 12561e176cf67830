/*
 * A bare mutable static counter with no synchronization of its own.
 */
package stats;

public final class AdCounter {
    /** Banners closed. */
    public static int count;
}
