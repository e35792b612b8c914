// Stand-in for the client's equipment queries: what the world's player wears.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.get(slot);
    }

    /** Wears any of the ids. */
    public static boolean contains(int... ids) {
        return Arrays.stream(ids).anyMatch(Equipment::wears);
    }

    public static boolean containsAllOf(int... ids) {
        return Arrays.stream(ids).allMatch(Equipment::wears);
    }

    private static boolean wears(int id) {
        return Static.getClient().equipment.values().stream().anyMatch(item -> item.getId() == id);
    }
}
