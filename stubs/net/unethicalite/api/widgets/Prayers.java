// Stand-in for the client's prayer widget: flicking turns the given prayers on; both acts are recorded.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
    /** Flicks the prayers on; false with no prayer points left. */
    public static boolean flick(List<Prayer> prayers) {
        if (Skills.getBoostedLevel(Skill.PRAYER) <= 0) {
            return false;
        }
        Client client = Static.getClient();
        client.activePrayers.clear();
        client.activePrayers.addAll(prayers);
        client.act("flick " + prayers);
        return true;
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.activePrayers.isEmpty()) {
            client.activePrayers.clear();
            client.act("disable prayers");
        }
    }
}
