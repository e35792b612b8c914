/*
 * Drives the banking, travel, arena and supply tasks through TestWorld, a fake client that records
 * each action as a string per tick. Each test places the player at a point and map region and may
 * set a loadout, inventory, objects or the banking flag. It then checks the strings that one tick
 * produces, or the state of injected beans such as ToggleState and SupplyCounter. Region 12344
 * with the BANK point is the bank, and region 10595 with the ARENA point is the boss arena.
 */
package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.SupplyCounter;
import app.tasks.ToggleState;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

import org.junit.jupiter.api.Test;

class BankingTest {
    /**
     * The action string for walking to the bank tile of BankLocation; a tick without it did not
     * head to the bank.
     */
    static final String WALK_TO_BANK = "walk 3130,3631,0";

    @Test
    void withdrawsTheLoadoutThenStopsBanking() throws Exception {
        // The loadout's items are missing, so the first tick turns banking on and withdraws; the
        // second tick turns banking off, and the third withdraws nothing.
        TestWorld world = TestWorld.at(TestWorld.BANK, 12344).start();
        world.loadout(new BankLoadout("Whisperer", new int[]{4587}, new int[]{385, 6685}));

        assertTrue(world.tick().contains("withdraw Whisperer"));
        assertTrue(world.get(ToggleState.class).getEnabled());
        world.tick();
        assertFalse(world.get(ToggleState.class).getEnabled());
        assertFalse(world.tick().contains("withdraw Whisperer"));

        // with no loadout chosen the bank check itself fails, and the manager logs it
        TestWorld bare = TestWorld.at(TestWorld.BANK, 12344).start();
        assertTrue(TestWorld.output(bare::tick).contains("Task Withdrawing items failed: java.lang.NullPointerException"));
    }

    @Test
    void walksToTheBankWhileBankingAwayFromIt() throws Exception {
        // Away from the bank with banking off there is no walk; once banking is set, the next tick
        // walks to the bank tile.
        TestWorld world = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850).start();
        assertFalse(world.tick().contains(WALK_TO_BANK));

        world.banking(true);
        assertTrue(world.tick().contains(WALK_TO_BANK));
    }

    @Test
    void nearTheBankMeansItsRegionAndUnderTwelveTiles() throws Exception {
        // Twelve tiles west in the bank's region still walks, while eleven does not, so near means
        // strictly under twelve tiles.
        assertTrue(walksToBankFrom(TestWorld.BANK.dx(-12), 12344));
        assertFalse(walksToBankFrom(TestWorld.BANK.dx(-11), 12344));
        // six tiles off, but over the region's edge
        assertTrue(walksToBankFrom(TestWorld.BANK.dx(6), 12600));
    }

    /**
     * Starts a world at the given point and region with an empty loadout and banking on, and
     * reports whether the first tick walks to the bank.
     */
    private static boolean walksToBankFrom(WorldPoint location, int region) throws Exception {
        TestWorld world = TestWorld.at(location, region).start();
        world.loadout(new BankLoadout("Whisperer", new int[0], new int[0]));
        world.banking(true);
        return world.tick().contains(WALK_TO_BANK);
    }

    @Test
    void loadoutNeedsBankingWhileAnItemIsNeitherCarriedNorWorn() throws Exception {
        // The loadout wants item 4587 worn or carried and 385 carried; with only 385 in the
        // inventory, the tick turns banking on.
        TestWorld world = TestWorld.at(TestWorld.BANK, 12344).start();
        world.loadout(new BankLoadout("Whisperer", new int[]{4587}, new int[]{385}));
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.tick();
        assertTrue(world.get(ToggleState.class).getEnabled());

        // With 4587 worn in the weapon slot the same loadout is met and banking stays off, so worn
        // items count as well as carried ones.
        TestWorld ready = TestWorld.at(TestWorld.BANK, 12344).start();
        ready.loadout(new BankLoadout("Whisperer", new int[]{4587}, new int[]{385}));
        ready.client.inventory.add(new Item(385, "Shark", "Eat"));
        ready.client.equipment.put(net.runelite.api.EquipmentInventorySlot.WEAPON, new Item(4587, "Scimitar"));
        ready.tick();
        assertFalse(ready.get(ToggleState.class).getEnabled());
    }

    @Test
    void drinksStaminaWhenRunEnergyIsLowThenSleeps() throws Exception {
        // The potion is added before start; at the starting run energy the first tick leaves it
        // alone.
        TestWorld world = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850);
        world.client.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        world.start();
        assertFalse(world.tick().stream().anyMatch(act -> act.endsWith("Stamina potion(4)")));

        // Dropping run energy to 20 makes the next tick drink.
        world.client.runEnergy = 20;
        // its action decrypts to "", so the potion is acted on with an empty action
        assertTrue(world.tick().contains(" Stamina potion(4)"));
        // it sleeps three ticks
        for (int i = 0; i < 3; i++) {
            assertFalse(world.tick().contains(" Stamina potion(4)"));
        }
        // On the fourth tick after the drink the sleep is over, and with energy still at 20 it
        // drinks again.
        assertTrue(world.tick().contains(" Stamina potion(4)"));
    }

    /**
     * Each case is a fresh world, and its first recorded action shows which leg of the route the
     * travel task picks for that point and region.
     */
    @Test
    void walksToTheBossLegByLeg() throws Exception {
        // portal in the bank's region (its action decrypts to "")
        assertEquals(" Portal", walkToBoss(new WorldPoint(3100, 3600, 0), 12344, 26645, "Portal"));
        // far away: to the scene entry point; once it is loaded: on to the boss point
        assertEquals("walk 2998,3494,0", walkToBoss(new WorldPoint(3200, 3200, 0), 12850, 0, null));
        assertEquals("walk 2922,5825,0", walkToBoss(new WorldPoint(3000, 3500, 0), 11830, 0, null));
        // the entry object (action "") and the exit object (action null); the dialog's hidden option never matches
        assertEquals(" Entrance", walkToBoss(new WorldPoint(2922, 5825, 0), 11611, 49477, "Entrance"));
        assertEquals("null Exit", walkToBoss(new WorldPoint(2600, 6420, 0), 10340, 49479, "Exit"));
        // the arena loaded: to the boss's point in it
        assertEquals("destination 2656,6375,0", walkToBoss(new WorldPoint(2640, 6410, 0), 10596, 0, null));
    }

    /**
     * Places an object two tiles north of the player and offers a Yes dialog option, then returns
     * only the first action of the first tick; the cases that pass id 0 with no name expect a walk
     * or destination instead.
     */
    private static String walkToBoss(WorldPoint location, int region, int objectId, String objectName) throws Exception {
        TestWorld world = TestWorld.at(location, region);
        world.client.tileObjects.add(new TileObject(objectId, objectName, location.dy(2)));
        world.client.dialogOptions.add("Yes");
        world.start();
        return world.tick().get(0);
    }

    @Test
    void walkingToTheBossUsesTheLoadoutItemsCarried() throws Exception {
        // The items are added before start and the loadout after it; the first tick equips the
        // scimitar and then walks, so both actions land in one tick.
        TestWorld world = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850);
        // the wear actions decrypt to "" and null: an item whose action is "" is the one used
        world.client.inventory.add(new Item(4587, "Scimitar", "", "Wield"));
        world.client.inventory.add(new Item(4675, "Staff", "Wield"));
        world.start();
        world.loadout(new BankLoadout("Whisperer", new int[]{4587, 4675}, new int[0]));

        assertEquals(List.of(" Scimitar", "walk 2998,3494,0"), world.tick());
    }

    @Test
    void disturbsTheOddFigureWhenTheArenaIsEmpty() throws Exception {
        // The shark keeps the supply count above zero, so SupplyCounter leaves banking off and the
        // figure three tiles east is disturbed; turning banking on stops it.
        TestWorld world = TestWorld.at(TestWorld.ARENA, 10595);
        world.client.npcs.add(new NPC(12204, "Odd figure", TestWorld.ARENA.dx(3)));
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.start();
        assertTrue(world.tick().contains("Disturb Odd figure"));

        world.banking(true);
        assertFalse(world.tick().contains("Disturb Odd figure"));
    }

    @Test
    void dropsEmptyVials() throws Exception {
        // Outside the arena, a carried empty vial is dropped on the first tick after start.
        TestWorld world = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850);
        world.client.inventory.add(new Item(229, "Vial", "Drop"));

        assertTrue(world.start().tick().contains("Drop Vial"));
    }

    @Test
    void lootMeetsTheHiddenNullOnceTheBossIsGone() throws Exception {
        TestWorld world = TestWorld.at(TestWorld.ARENA, 10595);
        // Food again keeps SupplyCounter from turning banking on in the arena.
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.client.groundItems.add(new TileItem(1, "Whisperer's loot", 1, false, TestWorld.ARENA.dx(1)));
        world.start();

        // the loot's name is checked against a name that decrypts to null: contains(null) throws
        String printed = TestWorld.output(world::tick);
        assertTrue(printed.contains("Task Taking loot failed: java.lang.NullPointerException"), printed);
    }

    @Test
    void lootOutOfReachIsSkippedAndCheapLootIsStillTaken() throws Exception {
        // Coins on a blocked tile are out of reach, so the loot task does not run that tick.
        TestWorld world = TestWorld.at(TestWorld.ARENA, 10595);
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.client.groundItems.add(new TileItem(1, "Coins", 900, true, TestWorld.ARENA.dx(1)));
        world.client.blockedTiles.add(TestWorld.ARENA.dx(1));
        world.start();
        assertFalse(TestWorld.output(world::tick).contains("Taking loot"));

        // cheap tradable loot is meant to be skipped, but the skip also needs a hidden name ("") to be absent
        world.client.itemPrices.put(1, 1);
        world.client.blockedTiles.clear();
        assertTrue(TestWorld.output(world::tick).contains("Task Taking loot failed"));
    }

    @Test
    void countsSuppliesAndBanksWhenNoneAreLeftInTheArena() throws Exception {
        // The shark, brew, prayer potion and super restore count, but the vial has neither an Eat
        // action nor a potion id, so the count is 4 and banking stays off.
        TestWorld world = TestWorld.at(TestWorld.ARENA, 10595);
        world.client.inventory.addAll(List.of(new Item(385, "Shark", "Eat"), new Item(6685, "Saradomin brew(4)"),
                new Item(2434, "Prayer potion(4)"), new Item(3024, "Super restore(4)"), new Item(229, "Vial")));
        world.start().tick();
        assertEquals(4, world.get(SupplyCounter.class).getCount());
        assertFalse(world.get(ToggleState.class).getEnabled());

        // With the inventory emptied inside the arena region, the count drops to 0 and banking
        // turns on.
        world.client.inventory.clear();
        world.tick();
        assertEquals(0, world.get(SupplyCounter.class).getCount());
        assertTrue(world.get(ToggleState.class).getEnabled());

        // An empty inventory outside the arena region leaves banking off.
        TestWorld outside = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850).start();
        outside.tick();
        assertFalse(outside.get(ToggleState.class).getEnabled());
    }
}
