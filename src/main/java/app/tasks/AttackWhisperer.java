/*
 * Attacks the NPC the prayer switcher reports as nearest, at the lowest task priority. It yields
 * when the local player already interacts with that same NPC, so the attack is not reissued every
 * tick.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking whisperer", priority = -1)
public class AttackWhisperer extends CombatTask {
    @Override
    public boolean execute() {
        NPC boss = prayerSwitcher.getNearestNpc();
        if (Players.getLocal().getInteracting() == boss) {
            return false;
        }

        boss.interact("Attack");
        return true;
    }
}
