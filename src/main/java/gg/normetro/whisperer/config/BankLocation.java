package gg.normetro.whisperer.config;

import net.runelite.api.coords.WorldPoint;

public enum BankLocation {
    FEROX_ENCLAVE(12344, new WorldPoint(3130, 3631, 0));

    private final int regionId;
    private final WorldPoint bankPoint;

    BankLocation(int regionId, WorldPoint bankPoint) {
        this.regionId = regionId;
        this.bankPoint = bankPoint;
    }

    // the region the bank stands in
    public int d() {
        return regionId;
    }

    // the tile to walk to at the bank
    public WorldPoint m() {
        return bankPoint;
    }
}
