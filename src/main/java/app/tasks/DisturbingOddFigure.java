/*
 * Disturbs the figure NPC to start a fight, but only while banking is off and the prayer switcher
 * reports no nearest NPC; it returns true only when it has issued the Disturb action.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Disturbing odd figure")
public class DisturbingOddFigure extends WhispererBaseTask {
    private static final int ODD_FIGURE_NPC_ID = 12204;

    @Inject
    private ToggleState banking;

    @Inject
    private PrayerSwitcher prayerSwitcher;

    @Override
    public boolean execute() {
        // the Whisperer is woken by disturbing the figure once the arena is empty
        if (banking.getEnabled() || !prayerSwitcher.isNearestNpcMissing()) {
            return false;
        }

        NPC figure = NPCs.getNearest(ODD_FIGURE_NPC_ID);
        // With no figure loaded nearby there is nothing to disturb, so the task yields to lower
        // ones.
        if (figure == null) {
            return false;
        }

        figure.interact("Disturb");
        return true;
    }
}
