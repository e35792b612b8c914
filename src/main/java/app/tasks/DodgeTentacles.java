/*
 * Moves the player off any tile that a tentacle NPC's world area covers, to the nearest walkable
 * uncovered tile within two tiles. After it sets a destination, the fight test sees no later task
 * act in that tick.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Dodging tentacles", priority = 50, blocking = true)
public class DodgeTentacles extends CombatTask {
    private static final int TENTACLE_NPC_ID = 12210;

    @Override
    public boolean execute() {
        List<NPC> tentacles = NPCs.getAll(TENTACLE_NPC_ID);
        WorldPoint location = Players.getLocal().getWorldLocation();
        // A point counts as uncovered when no tentacle area contains it, and the area spans the
        // NPC's size; with no tentacles at all the current tile passes and the task yields.
        Predicate<WorldPoint> uncovered = point -> tentacles.stream()
                .noneMatch(tentacle -> tentacle.getWorldArea().contains(point));
        if (uncovered.test(location)) {
            return false;
        }

        // the nearest walkable tile within two tiles that no tentacle covers
        WorldPoint safePoint = location.createWorldArea(2)
                .toWorldPointList()
                .stream()
                .filter(Reachable::isWalkable)
                .filter(uncovered)
                .min(Comparator.comparingInt(point -> point.distanceTo(location)))
                .orElse(null);
        // When every walkable tile in the two-tile square is covered, no move is made and the task
        // yields.
        if (safePoint == null) {
            return false;
        }

        Movement.setDestination(safePoint);
        return true;
    }
}
