/*
 * Checks the in-fight tasks through TestWorld.fight(), an instanced world whose NPC list starts
 * with the boss and whose inventory holds a shark. Each test changes levels, inventory, NPCs,
 * projectiles, varbits or equipment. It then compares the ordered action strings of a tick, or
 * posts game events straight to the listeners. inRealm moves the player outside the arena region
 * while keeping that region loaded, which the prayer switcher reads as being in the realm.
 */
package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.PrayerSwitcher;
import app.tasks.RealmState;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class FightTest {
    static final WorldPoint ARENA = TestWorld.ARENA;
    // out of the arena's region while the arena stays loaded: the shadow realm
    static final WorldPoint REALM = new WorldPoint(2700, 6400, 0);
    /**
     * The flick the prayer task emits when no projectile is in flight and the varbit is unset.
     */
    static final String FLICK = "flick [PROTECT_FROM_MELEE, MYSTIC_MIGHT]";
    /**
     * The action of walking to the boss's point in the arena.
     */
    static final String TO_BOSS = "destination 2656,6375,0";

    /**
     * Puts the player at REALM with regions 10595 and 10852 both loaded, the combination that
     * needsPrayerSwitch reports as the realm.
     */
    static TestWorld inRealm(TestWorld world) {
        world.client.localPlayer.location = REALM;
        world.client.mapRegions = new int[]{10595, 10852};
        return world;
    }

    @Test
    void tasksRunByDescendingPriorityInTheirListOrder() throws Exception {
        // At 30 hit points one tick runs, in order, the flick, eating, walking to the boss and
        // attacking, which shows the priority order of the tasks.
        TestWorld world = TestWorld.fight();
        world.client.boostedLevels.put(Skill.HITPOINTS, 30);

        assertEquals(List.of(FLICK, "Eat Shark", TO_BOSS, "Attack null"), world.start().tick());
    }

    @Test
    void prayerSwitcherChoosesTheProjectilePrayerAndKnowsTheRealm() throws Exception {
        TestWorld world = TestWorld.fight();
        // Projectile 2445 aimed at the player with 30 cycles left switches the protection prayer
        // to magic.
        world.client.projectiles.add(new Projectile(2445, 30, world.client.localPlayer, ARENA.dy(5)));
        world.start();
        assertEquals("flick [PROTECT_FROM_MAGIC, MYSTIC_MIGHT]", world.tick().get(0));
        // a missile with few cycles left is ignored; with the varbit set and level 77, Augury
        world.client.projectiles.set(0, new Projectile(2444, 25, world.client.localPlayer, ARENA.dy(5)));
        world.client.varbits.put(5452, 1);
        // This tick is discarded and the next one is checked, because the prayer task sleeps a
        // tick after each flick.
        world.tick();
        assertEquals("flick [PROTECT_FROM_MELEE, AUGURY]", world.tick().get(0));

        // a spawned projectile queues a prayer that a miss takes off again
        world.post(new ProjectileSpawned(new Projectile(2444, 30, world.client.localPlayer, ARENA)));
        assertEquals("", TestWorld.output(() -> world.post(new HitsplatApplied(world.client.localPlayer, new Hitsplat(0)))));
        // a miss with nothing queued takes nothing off and throws nothing
        assertEquals("", TestWorld.output(() -> world.post(new HitsplatApplied(world.client.localPlayer, new Hitsplat(0)))));

        PrayerSwitcher prayers = world.get(PrayerSwitcher.class);
        // With the boss present in the arena neither check holds, and clearing the NPCs makes the
        // nearest NPC missing. Inside the realm, isNearestNpcMissing is false even with no NPCs,
        // so DisturbingOddFigure cannot act there.
        assertFalse(prayers.needsPrayerSwitch() || prayers.isNearestNpcMissing());
        world.client.npcs.clear();
        assertTrue(prayers.isNearestNpcMissing());
        inRealm(world);
        assertTrue(prayers.needsPrayerSwitch());
        assertFalse(prayers.isNearestNpcMissing());
    }

    @Test
    void flicksPrayersInTheFightAndDisablesThemOutOfIt() throws Exception {
        // The first tick flicks; after the world stops being instanced, the next tick is the
        // post-flick sleep, and only the one after it disables prayers.
        TestWorld world = TestWorld.fight().start();
        assertTrue(world.tick().contains(FLICK));
        world.client.instanced = false;
        // the prayer task sleeps a tick after a flick
        assertFalse(world.tick().contains("disable prayers"));
        assertTrue(world.tick().contains("disable prayers"));
    }

    @Test
    void eatsAtOrBelowHalfHitpoints() throws Exception {
        // At the fight's hit point level, 50 is above half and 49 is at or below it.
        TestWorld world = TestWorld.fight();
        world.client.boostedLevels.put(Skill.HITPOINTS, 50);
        world.start();
        assertFalse(world.tick().contains("Eat Shark"));

        world.client.boostedLevels.put(Skill.HITPOINTS, 49);
        assertTrue(world.tick().contains("Eat Shark"));
        // not out of the fight
        world.client.instanced = false;
        assertFalse(world.tick().contains("Eat Shark"));
    }

    @Test
    void drinksBrewsOnlyOnceTheFoodIsGone() throws Exception {
        // The shark is first in the inventory, so at 30 hit points food blocks the brew; removing
        // it lets the brew be drunk.
        TestWorld world = TestWorld.fight();
        world.client.boostedLevels.put(Skill.HITPOINTS, 30);
        world.client.inventory.add(new Item(6687, "Saradomin brew(3)", "Drink"));
        world.start();
        assertFalse(world.tick().contains("Drink Saradomin brew(3)"));

        world.client.inventory.remove(0);
        assertTrue(world.tick().contains("Drink Saradomin brew(3)"));
    }

    @Test
    void restoresPrayerAtOrBelowAQuarter() throws Exception {
        // 25 prayer points is above the quarter cut, and 24 is at or below it.
        TestWorld world = TestWorld.fight();
        world.client.boostedLevels.put(Skill.PRAYER, 25);
        world.client.inventory.add(new Item(3026, "Super restore(3)", "Drink"));
        world.start();
        assertFalse(world.tick().contains("Drink Super restore(3)"));

        world.client.boostedLevels.put(Skill.PRAYER, 24);
        assertTrue(world.tick().contains("Drink Super restore(3)"));
    }

    @Test
    void attacksTheBossUnlessAlreadyOnIt() throws Exception {
        // The boss is attacked until the player's interacting target is that same NPC object,
        // which the task compares by reference.
        TestWorld world = TestWorld.fight().start();
        assertTrue(world.tick().contains("Attack null"));

        world.client.localPlayer.interacting = world.client.npcs.get(0);
        assertFalse(world.tick().contains("Attack null"));
    }

    @Test
    void dodgesOutOfEveryTentacleAndEndsTheTick() throws Exception {
        TestWorld world = TestWorld.fight();
        // The first tentacle, size 3, reaches from one tile south-west of ARENA over the player's
        // tile; the second blocks the nearest free candidate, so the next nearest is chosen.
        NPC tentacle = new NPC(12210, "Tentacle", ARENA.dx(-1).dy(-1));
        tentacle.size = 3;
        world.client.npcs.add(tentacle);
        world.client.npcs.add(new NPC(12210, "Tentacle", ARENA.dx(-2).dy(-2)));

        // the nearest free tile, 2654,6358, is under the second tentacle
        assertEquals(List.of(FLICK, "destination 2654,6359,0"), world.start().tick());
    }

    @Test
    void movesOutOfMeleeRangeWithNoCooldownFromChat() throws Exception {
        // With the boss one tile north, the player is in melee range and the tick moves to a tile
        // away from it.
        TestWorld world = TestWorld.fight();
        world.client.npcs.get(0).location = ARENA.dy(1);
        world.start();
        assertEquals(List.of(FLICK, "destination 2654,6359,0"), world.tick());

        // the cooldown's chat text decrypts to null: contains(null) throws, so no cooldown starts
        String printed = TestWorld.output(() -> world.post(new ChatMessage("The Whisperer screams")));
        assertTrue(printed.contains("MeleeRangeTask.onChatMessage: java.lang.NullPointerException"), printed);
        // With no cooldown started, the next tick still moves out of range.
        assertTrue(world.tick().contains("destination 2654,6359,0"));
    }

    @Test
    void meleeAreaIsWidenedForNpc12205() throws Exception {
        // At five tiles the regular boss does not trigger the move, while NPC 12205 at the same
        // spot does, so its melee area reaches further.
        TestWorld world = TestWorld.fight();
        world.client.npcs.get(0).location = ARENA.dy(5);
        assertFalse(world.start().tick().contains("destination 2654,6359,0"));

        TestWorld widened = TestWorld.fight();
        widened.client.npcs.set(0, new NPC(12205, null, ARENA.dy(5)));
        assertTrue(widened.start().tick().contains("destination 2654,6359,0"));
    }

    @Test
    void usesTheImbuedHeartOffCooldown() throws Exception {
        // With varbit 5361 unset the heart is used, and once the varbit reads 1 the tick skips it.
        TestWorld world = TestWorld.fight();
        world.client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
        world.start();
        // its action decrypts to ""
        assertTrue(world.tick().contains(" Imbued heart"));

        world.client.varbits.put(5361, 1);
        assertFalse(world.tick().contains(" Imbued heart"));
    }

    @Test
    void entersTheRealmWithTheItemUnlessInIt() throws Exception {
        // While in the arena the tick uses the carried item 28356; once the player is in the realm
        // it is left alone.
        TestWorld world = TestWorld.fight();
        world.client.inventory.add(new Item(28356, "Head"));
        world.start();
        // its action decrypts to null
        assertTrue(world.tick().contains("null Head"));

        inRealm(world);
        assertFalse(world.tick().contains("null Head"));
    }

    @Test
    void realmStateFollowsTheWorld() throws Exception {
        // RealmState is static and only written by WhispererTaskT during a tick, so each assertion
        // follows a tick.
        TestWorld world = TestWorld.fight().start();
        NPC boss = world.client.npcs.get(0);
        world.tick();
        assertFalse(RealmState.isInRealm() || RealmState.isActive());

        inRealm(world).tick();
        assertTrue(RealmState.isInRealm() && RealmState.isActive());
        assertSame(boss, RealmState.getTarget());

        // Clearing the NPCs while still in the realm leaves inRealm set but the target null, so
        // isActive turns false.
        world.client.npcs.clear();
        world.tick();
        assertFalse(RealmState.isActive());
        assertNull(RealmState.getTarget());
    }

    @Test
    void walksOnTheGreenOrbFarthestFromTheTarget() throws Exception {
        // The boss stands eight tiles east, so the orb two tiles west, the farther of the two from
        // it, is the one walked to.
        TestWorld world = inRealm(TestWorld.fight());
        world.client.npcs.get(0).location = REALM.dx(8);
        world.client.tileObjects.add(new TileObject(47573, "Orb", REALM.dx(1)));
        world.client.tileObjects.add(new TileObject(47573, "Orb", REALM.dx(-2)));

        assertEquals(List.of(FLICK, "destination 2698,6400,0"), world.start().tick());
    }

    @Test
    void killsTheGhostsNotYetHit() throws Exception {
        // Ghost A is the interacting target of a spawned projectile, so only Ghost B, five tiles
        // west, is attacked.
        TestWorld world = TestWorld.fight();
        NPC hit = new NPC(12212, "Ghost A", ARENA.dx(2));
        NPC next = new NPC(12212, "Ghost B", ARENA.dx(-5));
        hit.overheadText = "!";
        next.overheadText = "!";
        world.client.npcs.addAll(List.of(hit, next));
        world.start();
        world.post(new ProjectileSpawned(new Projectile(1, 10, hit, ARENA)));
        // the attack action decrypts to ""
        List<String> acts = world.tick();
        assertTrue(acts.contains(" Ghost B") && !acts.contains(" Ghost A"), acts.toString());

        // Wearing item 6914 switches the attack to spells: ice barrage at the fight's magic level,
        // and ice blitz once boosted magic is 93.
        world.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(6914, "Shadow"));
        assertTrue(world.tick().contains("cast ICE_BARRAGE Ghost B"));
        world.client.boostedLevels.put(Skill.MAGIC, 93);
        assertTrue(world.tick().contains("cast ICE_BLITZ Ghost B"));
        // with no weapon worn, the nearest ghost not yet hit
        world.client.equipment.clear();
        assertTrue(world.tick().contains(" Ghost B"));
    }

    @Test
    void hidesTwoTilesNorthOfThePillarChosen() throws Exception {
        // At tick count 100, outside the arena, the player hides two tiles north of the pillar
        // with the lower health ratio, 30 against 60.
        TestWorld world = TestWorld.at(new WorldPoint(3200, 3200, 0), 12850);
        NPC weakest = new NPC(12209, "Pillar", new WorldPoint(3203, 3200, 0));
        NPC stronger = new NPC(12209, "Pillar", new WorldPoint(3197, 3200, 0));
        weakest.healthRatio = 30;
        stronger.healthRatio = 60;
        world.client.npcs.addAll(List.of(weakest, stronger));
        // well into the game: no graphic seen in the last two ticks
        world.client.tickCount = 100;
        world.start();
        assertEquals(List.of("destination 3203,3202,0"), world.tick());

        // just after the graphic, the next-weakest pillar
        world.post(new GraphicsObjectCreated(new GraphicsObject(2451)));
        // The stronger pillar is chosen for one tick only, and the following tick returns to the
        // weakest.
        assertEquals(List.of("destination 3197,3202,0"), world.tick());
        assertEquals(List.of("destination 3203,3202,0"), world.tick());
    }
}
