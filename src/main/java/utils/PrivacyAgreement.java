/*
 * Declares only a nested callback interface with one no-argument method.
 */
package utils;

public final class PrivacyAgreement {
    public interface Listener {
        void onPrivacyAgreed();
    }
}
