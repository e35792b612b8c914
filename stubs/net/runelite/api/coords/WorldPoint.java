// Stand-in for the game client's API: a tile of the world, with the distances and regions the plugin uses.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public final class WorldPoint implements Locatable {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public int getRegionID() {
        return (x >> 6) << 8 | (y >> 6);
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /** Tiles apart on the grid, diagonals counting one; unreachable across planes. */
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
    }

    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public double distanceTo2DHypotenuse(WorldPoint other) {
        return Math.hypot(other.x - x, other.y - y);
    }

    public WorldArea createWorldArea(int width, int height) {
        return new WorldArea(this, width, height);
    }

    /** The square of tiles within the radius around this point. */
    public WorldArea createWorldArea(int radius) {
        return new WorldArea(dx(-radius).dy(-radius), 2 * radius + 1, 2 * radius + 1);
    }

    /** In the loaded scene: its region is one of the client's map regions. */
    public boolean isInScene(Client client) {
        for (int region : client.getMapRegions()) {
            if (region == getRegionID()) {
                return true;
            }
        }
        return false;
    }

    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
        return List.of(point);
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint localPoint) {
        return localPoint.worldPoint;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y
                && ((WorldPoint) o).plane == plane;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + plane;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + plane;
    }
}
