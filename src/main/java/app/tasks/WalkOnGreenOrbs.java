package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Walking on green orbs",
    priority = 50,
    blocking = true
)
public class WalkOnGreenOrbs extends CombatTask {
    @Override
    public boolean execute() {
        if (!RealmState.isActive()) return false;

        final int orbObjectId = 47573;

        // walkable tiles in the 5x5 area around the player
        Player local = Players.getLocal();
        List<WorldPoint> area = local.getWorldLocation()
                .dx(-2).dy(-2)
                .createWorldArea(5, 5)
                .toWorldPointList()
                .stream()
                .filter(Reachable::isWalkable)
                .collect(Collectors.toList());

        TileObject orb = TileObjects
                .getAll(orbObjectId)
                .stream()
                .filter(obj -> {return area.contains(obj.getWorldLocation());})
                .max(Comparator.comparingDouble(obj -> {
                    WorldPoint p1 = obj.getWorldLocation();
                    WorldPoint p2 = RealmState.getTarget().getWorldLocation();
                    return p1.distanceTo2DHypotenuse(p2);
                }))
                .orElse(TileObjects.getNearest(orbObjectId));

        if (orb == null) return false;

        if (orb.distanceTo(local) <= 2) { // `2` should be a const
            // while already moving, head for another orb in the area instead of this one
            WorldPoint dest = orb.getWorldLocation();
            if (Players.getLocal().isMoving()) {
                dest = TileObjects.getAll(orbObjectId)
                        .stream()
                        .filter(obj -> {return area.contains(obj.getWorldLocation());})
                        .filter(obj -> 
                            obj != orb
                        )
                        .max(Comparator.comparingDouble(obj -> obj.getWorldLocation()
                            .distanceTo2DHypotenuse(RealmState.getTarget().getWorldLocation())
                        ))
                        .orElse(orb)
                        .getWorldLocation();
            }
            Movement.setDestination(dest);
            return true;
        }

        // walk to the free tile in the area that is closest to the orb
        WorldPoint dest = area
                .stream()
                .filter(pt -> TileObjects.getAll(obj -> obj.getWorldLocation().equals(pt)).isEmpty())
                .min(Comparator.comparingDouble(pt -> pt.distanceTo2DHypotenuse(orb.getWorldLocation())))
                .orElse(null);

        if (dest == null) return false;
        Movement.setDestination(dest);
        return true;
    }
}
