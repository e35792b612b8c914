package gg.normetro.whisperer;

import app.tasks.ToggleState;

import com.google.inject.Injector;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;

/** A world built for a test, with the plugin loaded on it as the client loads it. */
class TestWorld {
    static final WorldPoint BANK = new WorldPoint(3130, 3631, 0);
    static final WorldPoint ARENA = new WorldPoint(2656, 6360, 0);

    final Client client = new Client();
    Injector injector;

    static TestWorld at(WorldPoint location, int... mapRegions) {
        TestWorld world = new TestWorld();
        world.client.localPlayer = new Player("Player", location);
        world.client.mapRegions = mapRegions;
        world.client.runEnabled = true;
        for (Skill skill : Skill.values()) {
            world.client.realLevels.put(skill, 99);
        }
        return world;
    }

    /** In the fight: the instanced arena, the boss (the nameless NPC the plugin looks for) ten tiles off. */
    static TestWorld fight() {
        TestWorld world = at(ARENA, 10595);
        world.client.instanced = true;
        world.client.npcs.add(new NPC(12208, null, ARENA.dy(10)));
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4675, "Staff"));
        return world;
    }

    TestWorld start() throws ReflectiveOperationException {
        injector = RuneLite.load(client, SquireWhisperer.class);
        return this;
    }

    /** One tick; the acts it made. */
    List<String> tick() {
        int seen = client.acts.size();
        RuneLite.tick(injector);
        return new ArrayList<>(client.acts.subList(seen, client.acts.size()));
    }

    <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    void post(Object event) {
        get(EventBus.class).post(event);
    }

    void loadout(BankLoadout loadout) {
        get(ConfigManager.class).setConfiguration("squirewhisperer", "bankLoadout", new BankLoadoutSelection(loadout));
    }

    void banking(boolean enabled) {
        get(ToggleState.class).setEnabled(enabled);
    }

    interface Action {
        void run() throws Exception;
    }

    /** What the action printed, standard output and error together. */
    static String output(Action action) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }
}
