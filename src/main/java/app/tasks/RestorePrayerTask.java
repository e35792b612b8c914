/*
 * Drinks the first carried prayer-restoring potion once boosted prayer falls to a quarter of the
 * base level or lower.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Restoring prayer", priority = 60)
public class RestorePrayerTask extends CombatTask {
    // prayer potions, then super restores
    static final int[] RESTORE_IDS = {2434, 139, 141, 143, 3024, 3026, 3028, 3030};

    @Override
    public boolean execute() {
        // Integer division floors the quarter: at a base of 99 the cut is 24, so 25 points yields
        // and 24 drinks, as the fight test checks.
        if (Skills.getBoostedLevel(Skill.PRAYER) > Skills.getLevel(Skill.PRAYER) / 4) {
            return false;
        }

        Item potion = Inventory.getFirst(RESTORE_IDS);
        if (potion == null) {
            return false;
        }

        potion.interact("Drink");
        return true;
    }
}
