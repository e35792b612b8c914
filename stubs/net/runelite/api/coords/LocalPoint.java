// Stand-in for the game client's API: a scene-local point; with no real instancing it holds the world point itself.
package net.runelite.api.coords;

public class LocalPoint {
    final WorldPoint worldPoint;

    public LocalPoint(WorldPoint worldPoint) {
        this.worldPoint = worldPoint;
    }
}
