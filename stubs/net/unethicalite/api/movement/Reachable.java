// Stand-in for the client's reachability checks: a tile is walkable unless the world blocks it.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint point) {
        return !Static.getClient().blockedTiles.contains(point);
    }

    public static boolean isInteractable(Locatable locatable) {
        return isWalkable(locatable.getWorldLocation());
    }
}
