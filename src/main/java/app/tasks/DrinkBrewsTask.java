/*
 * Drinks a brew when hit points are at or below half and no food is carried, so brews back up food
 * rather than replace it.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 60)
public class DrinkBrewsTask extends CombatTask {
    /**
     * Shared with SupplyCounter, which counts these ids as supplies.
     */
    static final int[] BREW_IDS = {6685, 6687, 6689, 6691};

    @Override
    public boolean execute() {
        // brews only once the food is gone
        if (!EatFoodTask.isHealthLow() || Inventory.getFirst(EatFoodTask::isFood) != null) {
            return false;
        }

        // The first carried item matching any of the four ids is drunk.
        Item brew = Inventory.getFirst(BREW_IDS);
        if (brew == null) {
            return false;
        }

        brew.interact("Drink");
        return true;
    }
}
