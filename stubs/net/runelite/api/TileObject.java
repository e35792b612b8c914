// Stand-in for the game client's API: an object on a tile (door, portal, orb).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;

    public TileObject(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + name);
    }
}
