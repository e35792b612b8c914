/*
 * Drops one empty vial per run and yields when none is carried; the tests show it acting outside
 * the fight as well.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping vials")
public class DropVialsTask extends WhispererBaseTask {
    private static final int EMPTY_VIAL_ID = 229;

    @Override
    public boolean execute() {
        Item vial = Inventory.getFirst(EMPTY_VIAL_ID);
        if (vial == null) {
            return false;
        }

        vial.interact("Drop");
        return true;
    }
}
