package com.xiaomi.ad.mediation;

/**
 * Stand-in for what every ad of the Xiaomi mediation SDK carries. The ad network (here the example or a test)
 * fills the fields; the project only reads them.
 */
public class MMBaseAd {
    public MMAdConfig config;
    public String dspName;
    public int weight;
    public boolean expired;
    public boolean destroyed;
    public BidInfo bidInfo;

    public boolean isExpired() {
        return expired;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public int getWeight() {
        return weight;
    }

    public String getDspName() {
        return dspName;
    }

    public BidInfo getBidInfo() {
        return bidInfo;
    }

    /**
     * This only sets a flag for tests to read, whereas the SDK's destroy releases the ad.
     */
    public void destroy() {
        destroyed = true;
    }

    /** The bid that won the ad: the dsp's id, its placement id and the price. */
    public static class BidInfo {
        public final String dspId;
        public final String placementId;
        public final int ecpm;

        public BidInfo(String dspId, String placementId, int ecpm) {
            this.dspId = dspId;
            this.placementId = placementId;
            this.ecpm = ecpm;
        }
    }
}
