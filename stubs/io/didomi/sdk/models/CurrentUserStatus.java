// Stand-in for the Didomi consent SDK's CurrentUserStatus (the consent SDK is not rebuilt): the
// regulation and the consent per vendor at the time it was read.
package io.didomi.sdk.models;

import java.util.Map;

import io.didomi.sdk.Regulation;

/**
 * Carries only the vendors and the regulation; Didomi's status also reports purposes and the
 * consent string.
 */
public class CurrentUserStatus {
    private final Map<String, VendorStatus> vendors;
    private final Regulation regulation;

    public CurrentUserStatus(Map<String, VendorStatus> vendors, Regulation regulation) {
        this.vendors = vendors;
        this.regulation = regulation;
    }

    public Map<String, VendorStatus> getVendors() {
        return vendors;
    }

    public Regulation getRegulation() {
        return regulation;
    }

    public static class VendorStatus {
        private final String id;
        private final boolean enabled;

        public VendorStatus(String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            return id + "=" + enabled;
        }
    }
}
