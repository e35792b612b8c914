// Stand-in for the game client's API: a player or NPC, its state set by a test or a try.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor implements Locatable {
    public int id;
    public String name;
    public WorldPoint location;
    public int size = 1;
    public int healthRatio = 100;
    public boolean dead;
    public boolean moving;
    public Actor interacting;
    public String overheadText;

    protected Actor(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public LocalPoint getLocalLocation() {
        return new LocalPoint(location);
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location, size, size);
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isMoving() {
        return moving;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public String getOverheadText() {
        return overheadText;
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + name);
    }
}
