// Stand-in for the client's skill queries: the world's real and boosted levels, 1 when unset.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return Static.getClient().realLevels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
