package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Hiding behind pillar", priority = 50, blocking = true, register = true)
public class PillarHideTask extends WhispererBaseTask {
    private static final int TARGET_NPC_ID = 12209;
    private int lastGraphicsTick;

    @Override
    public boolean execute() {
        var npcs = getTargetNpcs();

        if (npcs.isEmpty()) {
            return false;
        }

        NPC healthiest = npcs.stream()
                .filter(npc -> !npc.isDead())
                .max(Comparator.comparingInt(Actor::getHealthRatio))
                .orElse(null);
        if (healthiest == null) {
            return false;
        }

        NPC target = npcs.stream()
                .filter(npc -> !npc.isDead())
                .min(Comparator.comparingInt(Actor::getHealthRatio)
                        .thenComparingInt(actor -> actor.distanceTo(healthiest)))
                .orElse(null);
        if (target == null) {
            return false;
        }

        final NPC chosen = target;
        // Shortly after the tracked graphic appears, prefer the next-weakest NPC over the weakest one
        if (client.getTickCount() - lastGraphicsTick < 2) {
            target = npcs.stream()
                    .filter(npc -> !npc.isDead())
                    .filter(npc -> npc.getHealthRatio() > chosen.getHealthRatio())
                    .min(Comparator.comparingInt(Actor::getHealthRatio).thenComparingInt(npc -> npc.distanceTo(healthiest)))
                    .orElse(chosen);
        }

        WorldPoint safePoint = target.getWorldLocation().dy(2);
        if (Players.getLocal().getWorldLocation().equals(safePoint)) {
            return true;
        }

        Movement.setDestination(safePoint);

        return true;
    }

    private List<NPC> getTargetNpcs() {
        return NPCs.getAll(TARGET_NPC_ID);
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
        if (event.getGraphicsObject().getId() == 2451) {
            lastGraphicsTick = client.getTickCount();
        }
    }
}
