// Stand-in for the game client's API: one world object that holds the whole game state as plain public fields.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

public class Client {
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final List<TileObject> tileObjects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Map<Integer, Integer> itemPrices = new HashMap<>();
    public final List<String> dialogOptions = new ArrayList<>();
    public final Set<WorldPoint> blockedTiles = new HashSet<>();
    public final Set<Prayer> activePrayers = new HashSet<>();
    public int runEnergy = 100;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public boolean inHouse;
    public boolean instanced;
    public int[] mapRegions = new int[0];
    public int plane;
    public int tickCount;
    /** Every act the plugin asks of the game, one short line each. */
    public final List<String> acts = new ArrayList<>();

    public void act(String line) {
        acts.add(line);
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int getPlane() {
        return plane;
    }

    public int getTickCount() {
        return tickCount;
    }
}
