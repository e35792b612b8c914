// Stand-in for the game client's API: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable {
    private final int id;
    private final String name;
    private final int quantity;
    private final boolean tradable;
    private final WorldPoint location;

    public TileItem(int id, String name, int quantity, boolean tradable, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.tradable = tradable;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isTradable() {
        return tradable;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + name);
    }
}
