/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.unified.base;

public final class AdParams {
    private final String positionId;
    private final int splashOrientation;

    private AdParams(String positionId, int splashOrientation) {
        this.positionId = positionId;
        this.splashOrientation = splashOrientation;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 1 portrait, 2 landscape. */
    public int getSplashOrientation() {
        return splashOrientation;
    }

    public static final class Builder {
        private final String positionId;
        private int splashOrientation = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Ignored here; in the vivo SDK it sets how long an ad fetch may take.
         */
        public Builder setFetchTimeout(int timeoutMs) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId, splashOrientation);
        }
    }
}
