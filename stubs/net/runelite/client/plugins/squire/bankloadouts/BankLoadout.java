// Stand-in for the client's bank loadouts: a named set of items to wear and to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class BankLoadout {
    private final String name;
    private final EquipmentSetup equipmentSetup;
    private final int[] inventoryIds;

    public BankLoadout(String name, int[] equipmentIds, int[] inventoryIds) {
        this.name = name;
        this.equipmentSetup = new EquipmentSetup(equipmentIds);
        this.inventoryIds = inventoryIds;
    }

    public String getName() {
        return name;
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }

    /** True while one of the loadout's items is neither in the inventory nor worn. */
    public boolean needsToBank() {
        return getMissingIds().length > 0;
    }

    public int[] getMissingIds() {
        Client client = Static.getClient();
        return IntStream.concat(Arrays.stream(equipmentSetup.getIds()), Arrays.stream(inventoryIds))
                .filter(id -> client.inventory.stream().noneMatch(item -> item.getId() == id)
                        && client.equipment.values().stream().noneMatch(item -> item.getId() == id))
                .toArray();
    }

    public static class EquipmentSetup {
        private final int[] ids;

        EquipmentSetup(int[] ids) {
            this.ids = ids;
        }

        public int[] getIds() {
            return ids;
        }
    }
}
