// Stand-in for the client's bank loadouts: withdrawing puts the loadout's missing items into the inventory.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        Client client = Static.getClient();
        for (int id : loadout.getMissingIds()) {
            client.inventory.add(new Item(id, "Item " + id));
        }
        client.act("withdraw " + loadout.getName());
        return Boolean.TRUE;
    }
}
