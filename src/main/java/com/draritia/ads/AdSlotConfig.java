package com.draritia.ads;

/**
 * 广告位配置：设置文件中 slot.广告位.bidFloor / slot.广告位.marginRows
 */
public class AdSlotConfig {
    public static Slot getSlot(String positionId) {
        return new Slot(AdConfigUtils.getInt("slot." + positionId + ".bidFloor", 0),
                AdConfigUtils.getInt("slot." + positionId + ".marginRows", 0));
    }

    public static class Slot {
        public final int bidFloor;
        public final int marginRows;

        public Slot(int bidFloor, int marginRows) {
            this.bidFloor = bidFloor;
            this.marginRows = marginRows;
        }
    }
}
