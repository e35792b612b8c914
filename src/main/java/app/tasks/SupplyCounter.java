/*
 * Counts carried food and potions each tick at the top priority, and turns banking on when none
 * remain while the arena region is loaded. It never claims the tick. As a singleton, the one
 * instance holds the latest count for any reader of getCount.
 */
package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.unethicalite.api.items.Inventory;

@Singleton
@TaskDesc(name = "Counting supplies", priority = 200)
public class SupplyCounter extends WhispererBaseTask {
    private static final int ARENA_REGION_ID = 10595;
    /**
     * Brew and restore ids are joined into one array, so a single id check covers both kinds of
     * potion.
     */
    private static final int[] POTION_IDS = IntStream.concat(Arrays.stream(DrinkBrewsTask.BREW_IDS),
            Arrays.stream(RestorePrayerTask.RESTORE_IDS)).toArray();

    @Inject
    private ToggleState banking;

    private int count;

    @Override
    public boolean execute() {
        count = Inventory.getAll(item -> EatFoodTask.isFood(item)
                || Arrays.stream(POTION_IDS).anyMatch(id -> id == item.getId())).size();
        // out of supplies in the arena: bank
        if (count == 0 && regionLocator.hasMapRegion(ARENA_REGION_ID)) {
            banking.setEnabled(true);
        }
        return false;
    }

    public int getCount() {
        return count;
    }
}
