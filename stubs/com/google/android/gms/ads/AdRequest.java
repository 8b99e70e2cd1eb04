// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request. It carries nothing, as there is no ad server here.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id the real builder would record.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
