// Stand-in for the game client's API: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(WorldPoint southWest, int width, int height) {
        this.x = southWest.getX();
        this.y = southWest.getY();
        this.width = width;
        this.height = height;
        this.plane = southWest.getPlane();
    }

    /** This area grown by the given number of tiles on every side. */
    public WorldArea offset(int tiles) {
        return new WorldArea(new WorldPoint(x - tiles, y - tiles, plane), width + 2 * tiles, height + 2 * tiles);
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    /** Next to this area on a side (not a corner) without overlapping it. */
    public boolean isInMeleeDistance(WorldArea other) {
        if (other.plane != plane) {
            return false;
        }
        int gapX = Math.max(other.x - (x + width - 1), x - (other.x + other.width - 1));
        int gapY = Math.max(other.y - (y + height - 1), y - (other.y + other.height - 1));
        return Math.max(gapX, 0) + Math.max(gapY, 0) == 1;
    }

    public boolean isInMeleeDistance(WorldPoint point) {
        return isInMeleeDistance(point.createWorldArea(1, 1));
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }
}
