/*
 * Eats the first item offering an Eat action once hit points reach half or less. isFood and
 * isHealthLow are shared with DrinkBrewsTask and SupplyCounter, so all three agree on what counts
 * as food and low health.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 60)
public class EatFoodTask extends CombatTask {
    @Override
    public boolean execute() {
        if (!isHealthLow()) {
            return false;
        }

        Item food = Inventory.getFirst(EatFoodTask::isFood);
        if (food == null) {
            return false;
        }

        food.interact("Eat");
        return true;
    }

    static boolean isFood(Item item) {
        return item.hasAction("Eat");
    }

    // hit points at or below half
    static boolean isHealthLow() {
        // Integer division floors the half: at a level of 99 the limit is 49, so 49 eats and 50
        // does not.
        return Skills.getBoostedLevel(Skill.HITPOINTS) <= Skills.getLevel(Skill.HITPOINTS) / 2;
    }
}
